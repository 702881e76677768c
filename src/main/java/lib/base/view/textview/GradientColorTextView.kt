/*
 * Draws non-empty text as a single centred line filled with a left-to-right gradient of three
 * colours read from XML attributes. Empty text falls back to normal TextView drawing. The shader
 * is created on the first non-empty draw from the measured width at that time and reused on every
 * later draw.
 */
package lib.base.view.textview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import lib.base.R

/**
 * 以起始、中间、结束三色横向渐变绘制文字
 */
class GradientColorTextView : AppCompatTextView {
    private var mNormalLinearGradient: LinearGradient? = null
    private val mTextBound = Rect()
    private var mNormalStartColor = 0
    private var mNormalMiddleColor = 0
    private var mNormalEndColor = 0

    /**
     * Without attributes init returns early, leaving all three colours 0, which is transparent.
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
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientColorTextView)
        mNormalStartColor = typedArray.getColor(
            R.styleable.GradientColorTextView_gctv_start_color, Color.BLACK
        )
        // The middle colour defaults to the start colour, so leaving it out keeps the first half
        // solid in the start colour and blends to the end colour only across the second half.
        mNormalMiddleColor = typedArray.getColor(
            R.styleable.GradientColorTextView_gctv_middle_color, mNormalStartColor
        )
        mNormalEndColor = typedArray.getColor(
            R.styleable.GradientColorTextView_gctv_end_color, Color.BLACK
        )
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // Empty or null text skips the custom path, so no gradient is created during an empty
        // draw.
        if (TextUtils.isEmpty(text)) {
            super.onDraw(canvas)
        } else {
            val tvText = text.toString()
            paint.getTextBounds(tvText, 0, tvText.length, mTextBound)
            // Cached after it is first created; later width changes keep the original gradient.
            if (mNormalLinearGradient == null) {
                // The three colours are spread evenly across the whole measured width.
                val gradientWidth = measuredWidth.toFloat()
                mNormalLinearGradient = LinearGradient(
                    0f,
                    0f,
                    gradientWidth,
                    0f,
                    intArrayOf(mNormalStartColor, mNormalMiddleColor, mNormalEndColor),
                    null,
                    Shader.TileMode.REPEAT
                )
            }
            paint.shader = mNormalLinearGradient
            // x is half the width minus half the text-bounds width, and y is the baseline at half
            // the height plus half the bounds height, both using integer division.
            canvas.drawText(
                tvText,
                (measuredWidth / 2 - mTextBound.width() / 2).toFloat(),
                (measuredHeight / 2 + mTextBound.height() / 2).toFloat(),
                paint
            )
        }
    }
}
