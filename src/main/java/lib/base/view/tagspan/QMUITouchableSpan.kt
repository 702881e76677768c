/*
 * Not calling super in updateDrawState drops ClickableSpan's link colour and underline. As with
 * any ClickableSpan, the TextView needs a movement method such as LinkMovementMethod to deliver
 * clicks.
 */
package lib.base.view.tagspan

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

/**
 * Clickable text drawn in [color] without underline; a click goes to [onSpanClick].
 */
abstract class QMUITouchableSpan(@ColorInt private val color: Int) : ClickableSpan() {

    abstract fun onSpanClick(widget: View?)

    override fun onClick(widget: View) {
        onSpanClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
