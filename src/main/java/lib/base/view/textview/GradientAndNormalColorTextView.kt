/*
 * Draws the text itself as one centred line, with a horizontal two-colour gradient while the view
 * is selected and a flat colour otherwise. Both looks use a LinearGradient shader set on the
 * view's own paint. Each shader is built the first time the view draws in that state and is kept
 * afterwards, so its width is the measured width at that moment. The colours come only from XML
 * attributes and default to black when an attribute is absent.
 */
package lib.base.view.textview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import lib.base.R

/**
 * 选中时为渐变色，未选中时为普通颜色
 */
class GradientAndNormalColorTextView : AppCompatTextView {
    
    /**
     * Built on the first selected draw and never rebuilt, so later size changes keep the first
     * width.
     */
    private var mSelectedLinearGradient: LinearGradient? = null
    private var mUnSelectedLinearGradient: LinearGradient? = null
    /**
     * Reused on every draw to hold the text's tight pixel bounds for centring.
     */
    private val mTextBound = Rect()
    //true的时候几个颜色
    private var mSelectedStartColor = 0
    private var mSelectedEndColor = 0
    //普通的颜色
    private var mUnSelectedNormalColor = 0

    /**
     * Without attributes init returns early and all three colours stay 0, which is fully
     * transparent.
     */
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.GradientAndNormalColorTextView
        )
        mSelectedStartColor = typedArray.getColor(
            R.styleable.GradientAndNormalColorTextView_gcnctv_start_color, Color.BLACK
        )
        mSelectedEndColor = typedArray.getColor(
            R.styleable.GradientAndNormalColorTextView_gcnctv_end_color, Color.BLACK
        )
        mUnSelectedNormalColor = typedArray.getColor(
            R.styleable.GradientAndNormalColorTextView_gcnctv_normal_color, Color.BLACK
        )
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val tvText = text.toString()
        paint.getTextBounds(tvText, 0, tvText.length, mTextBound)
        if (isSelected) {
            if (mSelectedLinearGradient == null) {
                // The gradient spans the whole measured width and repeats beyond it.
                val gradientWidth = measuredWidth.toFloat()
                mSelectedLinearGradient = LinearGradient(
                    0f,
                    0f,
                    gradientWidth,
                    0f,
                    intArrayOf(mSelectedStartColor, mSelectedEndColor),
                    null,
                    Shader.TileMode.REPEAT
                )
            }
            paint.shader = mSelectedLinearGradient
        } else {
            if (mUnSelectedLinearGradient == null) {
                val gradientWidth = measuredWidth.toFloat()
                // Both stops are the same colour, giving a solid fill through the same shader path
                // as the selected state.
                mUnSelectedLinearGradient = LinearGradient(
                    0f,
                    0f,
                    gradientWidth,
                    0f,
                    intArrayOf(mUnSelectedNormalColor, mUnSelectedNormalColor),
                    null,
                    Shader.TileMode.REPEAT
                )
            }
            paint.shader = mUnSelectedLinearGradient
        }
        // super.onDraw is not called, so only this single line is drawn. Integer division centres
        // it: a width of 200 and bounds 81 wide put x at 100 − 40 = 60. y is the baseline, at half
        // the height plus half the bounds height.
        canvas.drawText(
            tvText,
            (measuredWidth / 2 - mTextBound.width() / 2).toFloat(),
            (measuredHeight / 2 + mTextBound.height() / 2).toFloat(),
            paint
        )
    }
}
