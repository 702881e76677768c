// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the builder with the options
// that lib.base and lib.popup set.
package com.lxj.xpopup

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo

class XPopup private constructor() {

    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        private val info = PopupInfo()

        fun isDestroyOnDismiss(b: Boolean) = apply { info.isDestroyOnDismiss = b }

        fun customHostLifecycle(life: Lifecycle) = apply { info.hostLifecycle = life }

        fun dismissOnTouchOutside(b: Boolean) = apply { info.dismissOnTouchOutside = b }

        fun dismissOnBackPressed(b: Boolean) = apply { info.dismissOnBackPressed = b }

        // The popup lies inside android.R.id.content, below the status bar, so the two status-bar
        // options have nothing to change.
        fun isLightStatusBar(@Suppress("UNUSED_PARAMETER") b: Boolean) = this

        fun hasStatusBarShadow(@Suppress("UNUSED_PARAMETER") b: Boolean) = this

        fun hasShadowBg(b: Boolean) = apply { info.hasShadowBg = b }

        fun autoOpenSoftInput(b: Boolean) = apply { info.autoOpenSoftInput = b }

        fun atView(v: View) = apply { info.atView = v }

        fun offsetX(x: Int) = apply { info.offsetX = x }

        fun asCustom(popup: BasePopupView): BasePopupView {
            popup.popupInfo = info
            return popup
        }
    }
}
