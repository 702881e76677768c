/*
 * Lets a TextView handle ClickableSpan clicks itself. Any later event that comes after the
 * long-press timeout becomes performLongClick. On ACTION_UP the touch point is mapped to a text
 * offset and the first span there is clicked, or a plain click is performed. Every event on a
 * TextView is consumed, so the view's own onTouchEvent never runs.
 */
package lib.base.ext

import android.text.Layout
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView

/**
 * 官方给的设置TextView超链接的方式，容易出现点击事件冲突
 *
 * 使用方式：textView.setOnTouchListener(FixClickSpanTouchListener())
 */
class FixClickSpanTouchListener : View.OnTouchListener {

    /**
     * -1 means no press is pending; it is reset only after a long click.
     */
    private var mLastActionDownTime: Long = -1L

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        val action = event.action
        var ds: Array<out ClickableSpan>?

        if (v is TextView) {
            val text = v.text
            if (action == MotionEvent.ACTION_DOWN) {
                mLastActionDownTime = System.currentTimeMillis()
            } else {
                val actionUpTime = System.currentTimeMillis()
                // Every non-DOWN event reaches this check, including ACTION_MOVE. With a 500 ms
                // timeout, a move 600 ms after the down already fires the long click.
                if (mLastActionDownTime != -1L) {
                    val pressDuration = actionUpTime - mLastActionDownTime
                    if (pressDuration >= ViewConfiguration.getLongPressTimeout()) {
                        mLastActionDownTime = -1L
                        return v.performLongClick()
                    }
                }
                if (action == MotionEvent.ACTION_UP) {
                    if (text is Spanned) {
                        var x = event.x.toInt()
                        var y = event.y.toInt()
                        // Subtracts padding and adds scroll to turn view coordinates into text
                        // layout coordinates.
                        x -= v.totalPaddingLeft
                        y -= v.totalPaddingTop
                        x += v.scrollX
                        y += v.scrollY

                        val layout: Layout = v.layout
                        val line = layout.getLineForVertical(y)
                        val off = layout.getOffsetForHorizontal(line, x.toFloat())
                        ds = text.getSpans(off, off, ClickableSpan::class.java)
                        if (ds != null && ds.isNotEmpty()) {
                            // When spans overlap, only the first one is clicked.
                            ds[0].onClick(v)
                        } else
                            v.performClick()
                    } else
                        v.performClick()

                }
            }

            return true
        }
        return false
    }
}
