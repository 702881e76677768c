/*
 * A clickable text span that paints its text in a fixed color, with an optional underline and a
 * background color, and passes taps to a callback that can be replaced.
 */
package lib.base.view.tagfrontv

import android.text.TextPaint
import android.view.View
import androidx.annotation.ColorInt
import lib.base.log.Timber

class ClickableSpan @JvmOverloads constructor(
    @ColorInt val color: Int,
    private val isUnderlineText: Boolean = false
) : android.text.style.ClickableSpan() {
    /**
     * Starts as a no-op, so a tap before this is assigned does nothing.
     */
    var onClick: () -> Unit = {}

    @ColorInt
    var bgColor = 0

    /**
     * bgColor is read on every call, so its default of 0 (transparent) draws no background.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = isUnderlineText
        ds.bgColor = bgColor
    }

    override fun onClick(widget: View) {
        Timber.d("onClick()..1111....")
        onClick.invoke()
    }
}
