/*
 * Shows a modal loading popup with an optional tip line, built through XPopup's builder.
 * createLoadingView stores the tip and ties the popup to a host lifecycle, but does not show it.
 * When the content view is created, onViewCreated binds the tip view and applies the stored tip
 * through setLoadingTipAndShow. Later tip changes take the same path, which moves the work to the
 * main thread when needed and animates every change after the first.
 */
package lib.base.view.loadview

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.blankj.utilcode.util.ThreadUtils
import com.lxj.xpopup.XPopup
import lib.base.R
import lib.base.databinding.BaseViewLoadingDialogBinding
import lib.base.mix.ILoading
import lib.base.tools.MyBarUtils
import lib.popup.views.AbstractCenterPopupView

class DialogLoadingPw(context: FragmentActivity) : AbstractCenterPopupView<BaseViewLoadingDialogBinding>(
    context,
    R.layout.base_view_loading_dialog
), ILoading {
    private var mTipTv: TextView? = null
    /**
     * Stays true until the first tip reaches a bound view, so the initial text appears without a
     * transition.
     */
    private var first = true

    companion object {
        fun createLoadingView(
            context: FragmentActivity,
            life: Lifecycle,
            tip: String?,
            bCb: Consumer<XPopup.Builder>? = null
        ): DialogLoadingPw {
            val pw = DialogLoadingPw(context)
            // Held until onViewCreated binds the text view; a null tip becomes an empty one, which
            // hides the tip line.
            pw.mCurrentLoadingTip = tip ?: ""
            val b = XPopup.Builder(context)
                .isDestroyOnDismiss(false)
                .customHostLifecycle(life)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isLightStatusBar(MyBarUtils.isStatusBarLightMode(context)) // 亮色状态栏就是深色字体
                .hasStatusBarShadow(false)
                .hasShadowBg(true)
            // Runs before asCustom, so the caller's builder changes are part of the settings
            // asCustom attaches to the popup.
            bCb?.accept(b)
            b.asCustom(pw)
            return pw
        }
    }

    override fun onViewCreated(b: BaseViewLoadingDialogBinding) {
        mTipTv = b.tvTitle
        setLoadingTipAndShow(mCurrentLoadingTip)
    }

    internal var mCurrentLoadingTip: CharSequence = ""
    private fun updateLoadingTip(tip: CharSequence?) {
        // Before onViewCreated there is no view, so the tip stays only in mCurrentLoadingTip and
        // is applied later.
        if (mTipTv == null) {
            return
        }
        if (TextUtils.isEmpty(tip)) {
            mTipTv!!.visibility = View.GONE
        } else {
            mTipTv!!.visibility = View.VISIBLE
            // From the second update on, fade and bounds changes in the popup container animate
            // over the popup's animation duration; an empty tip still clears first.
            if (!first) {
                val set = TransitionSet()
                    .setDuration(animationDuration)
                    .addTransition(Fade())
                    .addTransition(ChangeBounds())
                TransitionManager.beginDelayedTransition(centerPopupContainer, set)
            }
            mTipTv!!.text = tip
        }
        first = false
    }

    override fun dismissDialogOrPageLoading() {
        dismiss()
    }

    override fun setLoadingTipAndShow(tip: CharSequence) {
        mCurrentLoadingTip = tip
        // View changes need the main thread, so from other threads the update and show are posted
        // to the main thread.
        if (ThreadUtils.isMainThread()) {
            updateLoadingTip(tip)
            show()
        } else {
            ThreadUtils.getMainHandler().post {
                updateLoadingTip(tip)
                show()
            }
        }
    }

    override fun showDialogOrPageLoading(tip: CharSequence) {
        setLoadingTipAndShow(tip)
    }
}
