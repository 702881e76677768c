@file:JvmName("EndShowLookMoreTextViewTextViewKt")

package lib.base.view.textview

import androidx.databinding.BindingAdapter

/**
 * requireAll = false, so a missing attribute arrives as null or false: null text becomes empty,
 * and false shows the full text.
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
