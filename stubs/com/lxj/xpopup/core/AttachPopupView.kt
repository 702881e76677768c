// Stand-in for XPopup's core.AttachPopupView: content placed below popupInfo.atView (above it when
// there is no room below), moved right by popupInfo.offsetX and kept inside the popup.
package com.lxj.xpopup.core

import android.content.Context
import android.widget.FrameLayout

open class AttachPopupView(context: Context) : BasePopupView(context) {
    protected val attachPopupContainer = FrameLayout(context)

    init {
        addView(attachPopupContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val at = popupInfo.atView ?: return
        val atPos = IntArray(2)
        val myPos = IntArray(2)
        at.getLocationInWindow(atPos)
        getLocationInWindow(myPos)
        val c = attachPopupContainer
        val x = atPos[0] - myPos[0] + popupInfo.offsetX
        val atTop = atPos[1] - myPos[1]
        val y = if (atTop + at.height + c.height <= height) atTop + at.height else atTop - c.height
        c.x = x.coerceAtMost(width - c.width).coerceAtLeast(0).toFloat()
        c.y = y.coerceAtLeast(0).toFloat()
    }
}
