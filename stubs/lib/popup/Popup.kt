// Stand-in for lib.popup's Popup (a sibling module of this library's maker that no registry
// serves): builders for an attach popup and a centred input popup, shown with XPopup.
package lib.popup

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

object Popup {
    // Placed next to atView, without a dimmed background.
    fun asCustomAttach(act: FragmentActivity, life: Lifecycle, atView: View) = Builder(
        XPopup.Builder(act).customHostLifecycle(life).isDestroyOnDismiss(true).hasShadowBg(false).atView(atView)
    )

    fun asCenterInput(act: FragmentActivity, life: Lifecycle) = Builder(
        XPopup.Builder(act).customHostLifecycle(life).isDestroyOnDismiss(true)
    )

    class Builder(private val b: XPopup.Builder) {
        fun offsetX(x: Int) = apply { b.offsetX(x) }

        fun autoOpenSoftInput(open: Boolean) = apply { b.autoOpenSoftInput(open) }

        fun show(popup: BasePopupView): BasePopupView = b.asCustom(popup).show()
    }
}
