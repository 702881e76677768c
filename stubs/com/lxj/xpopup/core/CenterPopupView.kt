// Stand-in for XPopup's core.CenterPopupView: content in a container centred in the popup.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout

open class CenterPopupView(context: Context) : BasePopupView(context) {
    protected val centerPopupContainer = FrameLayout(context)

    init {
        addView(centerPopupContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
