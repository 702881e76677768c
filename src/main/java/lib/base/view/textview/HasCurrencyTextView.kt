/*
 * Shows currency amounts with the "￥" sign styled apart from the rest of the text. setText puts
 * the sign in front of non-empty text that lacks it. It then styles that single sign character in
 * the reused builder sb with size, color and, on API 28 or later, typeface spans before handing
 * the result to super. initAttr reads the style values from XML, with BaseConfig defaults for size
 * and color.
 */
package lib.base.view.textview

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import lib.base.BaseConfig
import lib.base.R

class HasCurrencyTextView : AppCompatTextView {
    /**
     * Property initializers run after the superclass constructor, so any setText call made during
     * that constructor sees sb as null and goes straight to super.
     */
    var sb: SpannableStringBuilder?= SpannableStringBuilder()
    /**
     * initAttr is skipped here: size 0 and color 0 suppress those spans, but _textStyleEnum stays
     * 0, which equals Typeface.NORMAL, so a normal typeface span still applies on API 28 or later.
     */
    constructor(context: Context):super(context)
    constructor(context: Context,attrs:AttributeSet?):super(context,attrs) { this.initAttr(context, attrs) }
    constructor(context: Context,attrs: AttributeSet?,defStyleAttr:Int) : super(context,attrs,defStyleAttr) { this.initAttr(context, attrs) }

    private var _textSizePx: Float = 0f
    @ColorInt private var _textColor: Int = 0
    private var _textStyleEnum: Int = 0 // 0对应NORMAL 1对应BOLD
    private fun initAttr(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.HasCurrencyTextView)
        _textSizePx = ta.getDimension(R.styleable.HasCurrencyTextView_currency_size, BaseConfig.CustomViewConfig.hasCurrencyTextView_def_sign_textSize)
        _textColor = ta.getColor(R.styleable.HasCurrencyTextView_currency_color, BaseConfig.CustomViewConfig.hasCurrencyTextView_def_sign_textColor)
        // -1 when the attribute is absent; it matches neither BOLD (1) nor NORMAL (0), so no
        // typeface span is added.
        _textStyleEnum = ta.getInt(R.styleable.HasCurrencyTextView_currency_textStyle, -1)
        ta.recycle()
    }
    override fun setText(text: CharSequence?, type: BufferType?) {
        if(sb == null) {
            super.setText(text, type)
            return
        }

        var rawText = text?.toString() ?: ""
        // Example: "12.50" becomes "￥12.50", while "￥12.50" is left unchanged. Only the full-width
        // sign counts, so "¥5" becomes "￥¥5".
        if(!TextUtils.isEmpty(rawText) && !rawText.contains(SIGN_KEY)) {
            rawText = SIGN_KEY + text
        }

        // After the prefix step, the index is -1 only for null or empty text, which takes the
        // plain super.setText branch.
        val signStart = TextUtils.indexOf(rawText, SIGN_KEY)
        if(signStart != -1) {
            if(TextUtils.isEmpty(rawText)) {
                super.setText(text, type)
            } else {
                //SpannableStringBuilder需要限定范围
                sb!!.clearSpans()
                sb!!.replace(0, sb!!.length, rawText)
                // For "￥12.50", signStart is 0 and signEnd is 1, so the spans cover just the sign.
                val signEnd = signStart + 1 // SIGN_KEY的长度只有一个字符

                // Absolute Size Span
                if(0 < _textSizePx) {
                    // The size is in pixels, truncated to an int, for example 14.6px becomes 14.
                    val sizeSpan = AbsoluteSizeSpan(_textSizePx.toInt())
                    sb!!.setSpan(sizeSpan, signStart, signEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }

                // Foreground Color Span
                if(0 != _textColor) {
                    val colorSpan = ForegroundColorSpan(_textColor)
                    sb!!.setSpan(colorSpan, signStart, signEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Text Style
                    var signTypeface: Typeface? = null
                    if(_textStyleEnum == Typeface.BOLD) {
                        signTypeface = Typeface.create("", Typeface.BOLD)
                    } else if(_textStyleEnum == Typeface.NORMAL) {
                        signTypeface = Typeface.create("", Typeface.NORMAL)
                    }

                    if(null != signTypeface) {
                        val typefaceSpan = TypefaceSpan(signTypeface)
                        sb!!.setSpan(typefaceSpan, signStart, signEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                }
                // The builder itself is passed on, so the next setText call reuses and overwrites
                // this same instance.
                super.setText(sb, type)
            }
        } else {
            super.setText(text, type)
        }
    }
    companion object{
        const val SIGN_KEY = "￥"
        const val SIGN_KEY_samll = "¥"
    }
}
