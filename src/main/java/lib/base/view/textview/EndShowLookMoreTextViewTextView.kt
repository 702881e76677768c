/*
 * Shows a text that can be cut to a set number of characters and followed by a styled suffix, with
 * one keyword optionally coloured. Styling comes from XML attributes that initAttr reads once.
 * Content arrives through updateText or the data-binding adapter, which store the mode and keyword
 * before passing the raw text to the overridden setText. setText always keeps the full raw text,
 * rebuilds the one reusable SpannableStringBuilder, and places colour and size spans over the
 * suffix. A click shows the full text by calling updateText again with truncation off.
 */
package lib.base.view.textview

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import lib.base.R

class EndShowLookMoreTextViewTextView : AppCompatTextView {
    //父类构造中会先调用setText，此时ssb可能尚未初始化
    private val ssb: SpannableStringBuilder? = SpannableStringBuilder("")

    //-----------------提供的一些参数配置
    private var _maxShowLength = 0
    /**
     * Pixel size for the suffix; 0 keeps the TextView's own size, just as a colour of 0 below
     * leaves the suffix or keyword uncoloured.
     */
    private var _endTextSizePx = 0f
    private var _endText: String = ""
    private var _endTextColor = 0
    private var _keywordTextColor = 0
    /**
     * Cached length of _endText; when it is 0, truncation never happens.
     */
    private var _endTextLen = 0

    //直接接收的是原始文案，在setText中真正展示的时候要考虑是不是展示全部还是展示部分文案
    private var _rawIntactText: String = ""

    //展示全部（全文/展开）
    private var _showEndLookMore = false
    private var mHighKeyword = ""
    /**
     * Scratch buffer reused by each setText call to build the plain text before it replaces the
     * builder's content.
     */
    private val sbText: StringBuilder = StringBuilder()

    //展开全文的before标识
    private var endTextBeforeDot = ""

    /**
     * Without attributes initAttr does not run, so every setting stays 0 or empty and the text is
     * never cut or styled.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttr(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttr(context, attrs)
    }

    private fun initAttr(context: Context, attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.EndShowLookMoreTextViewTextView)
        _maxShowLength =
            typedArray.getInt(R.styleable.EndShowLookMoreTextViewTextView_mltv_max_show_length, 0)
        _endTextSizePx =
            typedArray.getDimension(R.styleable.EndShowLookMoreTextViewTextView_mltv_end_text_size, 0f)
        _endTextColor =
            typedArray.getColor(R.styleable.EndShowLookMoreTextViewTextView_mltv_end_text_color, 0)
        _keywordTextColor =
            typedArray.getColor(R.styleable.EndShowLookMoreTextViewTextView_mltv_keyword_text_color, 0)
        _endText = typedArray.getString(R.styleable.EndShowLookMoreTextViewTextView_mltv_end_text) ?: ""
        endTextBeforeDot =
            typedArray.getString(R.styleable.EndShowLookMoreTextViewTextView_mltv_end_text_before_text) ?: ""
        _endTextLen = _endText.length
        typedArray.recycle()
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The wrapper is installed even when l is null, so any click on the view expands the text.
        super.setOnClickListener {

            l?.onClick(it)
            
            //点击后改为展示全部原始文案
            updateText(
                false,
                _rawIntactText, mHighKeyword
            )
        }
    }

    fun updateText(showEndMore: Boolean, rawText: String, highKeyword: String?) {
        mHighKeyword = highKeyword ?: ""
        _showEndLookMore = showEndMore
        // Goes through TextView.setText(CharSequence), which ends in the overridden two-argument
        // setText below.
        setText(rawText)
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // ssb is null only while the superclass constructor makes its own setText call; in that
        // case, and for null text, the text is passed through unchanged.
        if (ssb == null || text == null) {
            super.setText(text, type)
        } else {
            // Stored before truncation, so a later click or keyword search always sees the whole
            // text.
            _rawIntactText = text.toString()
            // The same builder is reused, so spans from the previous call must be dropped first.
            ssb.clearSpans()
         
            // Truncation needs the mode on, a positive limit, a non-empty suffix and a text
            // strictly longer than the limit; a text exactly _maxShowLength long is shown whole.
            if (_showEndLookMore && text.length > _maxShowLength && _maxShowLength > 0 && _endTextLen > 0) {
                sbText.clear()
                sbText
                    .append(text.subSequence(0, _maxShowLength).toString())
                    .append(endTextBeforeDot)
                    .append(_endText)
                    
                ssb.replace(0, ssb.length, sbText)
             
               
                // Example: a limit of 10, a before-text of "..." and a 2-character suffix give a
                // 15-character display, with the suffix spanning [13, 15).
                val startIndex = _maxShowLength + endTextBeforeDot.length
                val endIndex =  _maxShowLength + endTextBeforeDot.length + _endTextLen

                // A colour value of 0 counts as unset, so a fully transparent suffix colour cannot
                // be requested.
                if (_endTextColor != 0) {
                    ssb.setSpan(
                        ForegroundColorSpan(_endTextColor),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                if (_endTextSizePx != 0f) {
                    //AbsoluteSizeSpan一个整型的SpanStyle指定文本绝对大小
                    ssb.setSpan(
                        AbsoluteSizeSpan(_endTextSizePx.toInt()),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                updateHighKeyword(ssb)
                super.setText(ssb, type)
                
            } else {
                sbText.clear()
                sbText.append(text)
                ssb.replace(0, ssb.length, sbText)
                updateHighKeyword(ssb)
                super.setText(ssb, type)
            }
        }
    }

    private fun updateHighKeyword(ssb: SpannableStringBuilder) {
        if (mHighKeyword.isNotEmpty()) {
            // Only the first occurrence is found. Its position is taken in the full raw text even
            // when the shown text is cut. The span is set only if it ends within the displayed
            // length and a keyword colour is configured.
            val start = TextUtils.indexOf(_rawIntactText, mHighKeyword)
            val end = start + mHighKeyword.length
            if (start >= 0 && end <= ssb.length && _keywordTextColor != 0) {
                ssb.setSpan(
                    ForegroundColorSpan(_keywordTextColor),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
    }


}

/**
 * requireAll false lets a layout bind any subset: missing text becomes "", the missing flag
 * becomes false, and a missing keyword becomes null, which clears any earlier keyword.
 */
@BindingAdapter(
    value = ["bind_end_look_more_tv_inject_text", "bind_end_look_more_tv_is_show_more", "bind_end_look_more_tv_high_keyword"],
    requireAll = false
)
fun bind_EndShowLookMoreTextViewTextView(
    tv: EndShowLookMoreTextViewTextView,
    rawText: String?,
    showEndAll: Boolean,
    hightKeyword: String?
) {
    //是否展示“展开 全文”
    tv.updateText(showEndAll, rawText ?: "", hightKeyword)
}
