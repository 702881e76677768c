/*
 * Data binding adapters that style TextViews from layout attributes: a font looked up by name in
 * res/font, scrolling, underline or strike-through, text style, sized and tinted compound
 * drawables, and highlighted spans inside a string. Each top-level function is registered
 * separately and acts only on the view it receives. The span adapter also stores a
 * SpannableStringBuilder in the view's tag and reuses it on later bindings.
 */
package lib.base.adapters

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import com.blankj.utilcode.util.Utils

/**
 * 字体
 *
 * @param tv         TextView
 * @param fontFamily 字体名称，字体文件须放在res/font文件夹下
 */
@BindingAdapter("tv_fontFamilyStr")
fun update_tv_fontFamily(tv: TextView, fontFamily: String?) {
    // A null or empty name leaves the current typeface untouched.
    if (TextUtils.isEmpty(fontFamily)) {
        return
    }
    try {
        // getIdentifier returns 0 when no font resource has that name, so an unknown name is
        // ignored. Any exception while loading is swallowed, so the old typeface stays.
        val resourceId = Utils.getApp().getResources().getIdentifier(
            fontFamily, "font",
            Utils.getApp().getPackageName()
        )

        if (resourceId != 0) {
            val tf: Typeface? = ResourcesCompat.getFont(tv.getContext(), resourceId)
            tv.setTypeface(tf)
        }
    } catch (_: Exception) {
    }
}

@BindingAdapter("bind_tv_can_scroll")
fun set_tv_can_scroll(tv: TextView, can_scroll: Boolean) {
    // Turning scrolling off also sets the movement method to null, which removes any movement
    // method set earlier.
    tv.setVerticalScrollBarEnabled(can_scroll)
    // 设置TextView可滚动
    tv.setMovementMethod(if (can_scroll) ScrollingMovementMethod.getInstance() else null)
}

@BindingAdapter(value = ["bind_tv_set_underline_flag", "bind_tv_set_middleline_flag"], requireAll = false)
fun TextView.setUnderOrMiddleline(underLine: Boolean?, middleLine: Boolean?) {
    // When both attributes are true, underline wins. The first two branches replace the paint
    // flags with only the chosen line flag plus anti-aliasing, so any other flags are dropped. The
    // last branch clears just the two line flags and keeps the rest.
    if (underLine == true) {
        this.paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    } else if (middleLine == true) {
        this.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    } else {
        this.paint.flags = this.paint.flags and (Paint.UNDERLINE_TEXT_FLAG or Paint.STRIKE_THRU_TEXT_FLAG).inv()
    }
}

@BindingAdapter(value = ["bind_tv_textStyle"], requireAll = false)
fun set_tv_textStyle(tv: TextView, textStyle: Int) {
    // A null typeface with a style makes TextView use the default typeface in that style, so this
    // replaces any font set through tv_fontFamilyStr.
    tv.setTypeface(null, textStyle)
}


@BindingAdapter(
    value = ["bind_tv_drawable_left",
        "bind_tv_drawable_right",
        "bind_tv_drawable_top",
        "bind_tv_drawable_bottom",
        "bind_tv_drawable_color",
        "bind_tv_drawable_wh",
        "bind_tv_drawable_width",
        "bind_tv_drawable_height",
        "bind_tv_drawable_left_width",
        "bind_tv_drawable_left_height",
        "bind_tv_drawable_top_width",
        "bind_tv_drawable_top_height",
        "bind_tv_drawable_right_width",
        "bind_tv_drawable_right_height",
        "bind_tv_drawable_bottom_width",
        "bind_tv_drawable_bottom_height"
    ], requireAll = false
)
fun setDrawableStartImg(
    tv: TextView,
    leftD: Drawable? = null,
    rightD: Drawable? = null,
    topD: Drawable? = null,
    bottomD: Drawable? = null,
    drawableColor: Int? = null,
    drawableWh: Float? = null,
    drawableWidth: Float? = null,
    drawableHeight: Float? = null,
    leftWidthOrNull: Float? = null,
    leftHeightOrNull: Float? = null,
    topWidthOrNull: Float? = null,
    topHeightOrNull: Float? = null,
    rightWidthOrNull: Float? = null,
    rightHeightOrNull: Float? = null,
    bottomWidthOrNull: Float? = null,
    bottomHeightOrNull: Float? = null
) {
    // Sizes are layered, and each float is truncated to whole pixels. drawable_wh sets both sides,
    // otherwise drawable_width and drawable_height apply, and a per-side attribute overrides
    // either. For example, wh 48 with left_width 24 gives left bounds of 24x48. With no size given
    // at all, bounds are 0x0.
    val width_: Int = if (drawableWh != null) {
        drawableWh.toInt()
    } else {
        drawableWidth?.toInt() ?: 0
    }

    val height_: Int = if (drawableWh != null) {
        drawableWh.toInt()
    } else {
        drawableHeight?.toInt() ?: 0
    }

    var leftWidth = width_
    var leftHeight = height_
    var topWidth = width_
    var topHeight = height_
    var rightWidth = width_
    var rightHeight = height_
    var bottomWidth = width_
    var bottomHeight = height_
    if (leftWidthOrNull != null) {
        leftWidth = leftWidthOrNull.toInt()
    }
    if (leftHeightOrNull != null) {
        leftHeight = leftHeightOrNull.toInt()
    }
    if (topWidthOrNull != null) {
        topWidth = topWidthOrNull.toInt()
    }
    if (topHeightOrNull != null) {
        topHeight = topHeightOrNull.toInt()
    }
    if (rightWidthOrNull != null) {
        rightWidth = rightWidthOrNull.toInt()
    }
    if (rightHeightOrNull != null) {
        rightHeight = rightHeightOrNull.toInt()
    }
    if (bottomWidthOrNull != null) {
        bottomWidth = bottomWidthOrNull.toInt()
    }
    if (bottomHeightOrNull != null) {
        bottomHeight = bottomHeightOrNull.toInt()
    }
    leftD?.setBounds(0, 0, leftWidth, leftHeight)
    rightD?.setBounds(0, 0, rightWidth, rightHeight)
    topD?.setBounds(0, 0, topWidth, topHeight)
    bottomD?.setBounds(0, 0, bottomWidth, bottomHeight)

    // A color of 0 counts as no tint. mutate() gives each drawable its own state, so the filter
    // does not change other drawables loaded from the same resource. SRC_ATOP paints the color
    // over the drawable's opaque pixels.
    if (drawableColor != null && drawableColor != 0) {
        if (leftD != null) {
            leftD.mutate().colorFilter =
                PorterDuffColorFilter(drawableColor, PorterDuff.Mode.SRC_ATOP)
        }
        if (rightD != null) {
            rightD.mutate().colorFilter =
                PorterDuffColorFilter(drawableColor, PorterDuff.Mode.SRC_ATOP)
        }
        if (topD != null) {
            topD.mutate().colorFilter =
                PorterDuffColorFilter(drawableColor, PorterDuff.Mode.SRC_ATOP)
        }
        if (bottomD != null) {
            bottomD.mutate().colorFilter =
                PorterDuffColorFilter(drawableColor, PorterDuff.Mode.SRC_ATOP)
        }
    }
    // setCompoundDrawables uses the bounds set above rather than intrinsic sizes, and takes its
    // arguments in left, top, right, bottom order.
    tv.setCompoundDrawables(leftD, topD, rightD, bottomD)
}


@BindingAdapter(
    value = ["bind_tv_raw_text",
        "bind_tv_span1_dynamic_text",
        "bind_tv_span1_dynamic_text_color",
        "bind_tv_span1_bg_color_int",
        "bind_tv_span1_text_style",
        "bind_tv_span1_dynamic_text_size_px",
        "bind_tv_span2_dynamic_text",
        "bind_tv_span2_dynamic_text_color",
    ], requireAll = false
)
/**
 * Highlights the first occurrence of span1's text inside rawText with size, background, color and
 * style spans, and can add a color span for a second text. Color arguments of 0 mean unset.
 */
fun span_dynamic_text_and_color(
    tv: TextView,
    rawText: String?,
    span1DynamicText: Any?,
    @ColorInt span1TextColor: Int = 0,
    @ColorInt span1BgColor: Int = 0,
    span1BoldStyle: Int? = null,
    span1TextSizePx: Float? = null,
    dynamic_text2: Any? = null,
    @ColorInt text2_color: Int = 0,
) {

    val span1Text = span1DynamicText?.toString()
    // Without span text, the raw text is shown plain, including when rawText is null.
    if (TextUtils.isEmpty(span1Text)) {
        tv.text = rawText
        return
    }

    if (TextUtils.isEmpty(rawText)) {
        tv.text = ""
        return
    }

    val indexOf1 = TextUtils.indexOf(rawText, span1Text)
    // If span1's text is not in rawText, the method returns without changing what the view
    // currently shows.
    if (indexOf1 == -1) {
        return
    }
    // Example: raw "Total 12 items" with span1 "12" gives indexOf1 6 and endIndex1 8.
    val endIndex1 = indexOf1 + span1Text!!.length
    // 复用缓存在tag中的SpannableStringBuilder
    val ssb: SpannableStringBuilder =
        if (tv.tag is SpannableStringBuilder) {
            val ssb_cache: SpannableStringBuilder = tv.tag as SpannableStringBuilder
            ssb_cache.clearSpans()
            ssb_cache.replace(0, ssb_cache.length, rawText)
            ssb_cache
        } else {
            val ssb_new = SpannableStringBuilder(rawText)
            tv.tag = ssb_new
            ssb_new
        }
    if (span1TextSizePx != null) {
        // Only sizes above 1 px are applied, truncated to an Int pixel size.
        if (span1TextSizePx > 1.0f) {
            ssb.setSpan(
                AbsoluteSizeSpan(span1TextSizePx.toInt()), indexOf1, endIndex1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }
    if (span1BgColor != 0) {
        ssb.setSpan(
            BackgroundColorSpan(span1BgColor),
            indexOf1,
            endIndex1,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
    }

    if (span1TextColor != 0) {
        ssb.setSpan(
            ForegroundColorSpan(span1TextColor),
            indexOf1,
            endIndex1,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
    }

    // The value is passed to StyleSpan as a Typeface style constant such as Typeface.BOLD.
    if (span1BoldStyle != null) {
        ssb.setSpan(StyleSpan(span1BoldStyle), indexOf1, endIndex1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }


    // The second text only gets a foreground color, and uses span1's color when text2_color is 0.
    val textSpan2 = dynamic_text2?.toString()
    if (!TextUtils.isEmpty(textSpan2)) {
        val lastIndexOf2 = rawText!!.lastIndexOf(textSpan2!!, indexOf1 + 1, false)
        if (lastIndexOf2 > 0) {
            val endIndex2 = lastIndexOf2 + textSpan2.length
            ssb.setSpan(
                ForegroundColorSpan(
                    if (text2_color != 0) {
                        text2_color
                    } else {
                        span1TextColor
                    }
                ),
                lastIndexOf2,
                endIndex2,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    // The text is set only after every span is attached.
    tv.text = ssb
}
