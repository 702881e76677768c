/*
 * Shows a loading popup with a looping Lottie animation and an optional tip line, with no dimmed
 * background and closable with back. createLoadingView binds a PageLoadingPw to an XPopup builder
 * and returns it as ILoading, and initPopupContent builds the content later. setTipText records
 * the tip, skips repeats and updates the text on the main thread. A tip set before the content
 * exists is kept in _title and applied when initPopupContent runs.
 */
package lib.base.view.loadview

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.blankj.utilcode.util.ThreadUtils
import com.airbnb.lottie.LottieDrawable
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import lib.base.BaseConfig
import lib.base.R
import lib.base.databinding.BaseViewLoadingBinding
import lib.base.mix.ILoading
import lib.popup.BR

class PageLoadingPw(val act: FragmentActivity) : CenterPopupView(act), ILoading {

    companion object {
        fun createLoadingView(
            context: FragmentActivity,
            life: Lifecycle
        ): ILoading {
            val pw = XPopup.Builder(context)
                .isDestroyOnDismiss(false)
                .customHostLifecycle(life)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .hasShadowBg(false)
                .asCustom(PageLoadingPw(context))

            // The popup passed to asCustom is a PageLoadingPw, which implements ILoading.
            return pw as ILoading
        }
    }

    private var mTvText: TextView? = null

    override fun initPopupContent() {
        // Inflated against the container so the root gets layout params from it; those params get
        // center gravity before the view is added.
        val b = DataBindingUtil.inflate<BaseViewLoadingBinding>(
            LayoutInflater.from(context),
            R.layout.base_view_loading,
            centerPopupContainer,
            false
        )

        // Center the loading content inside the popup container
        val params = b.root.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER
        centerPopupContainer.addView(b.root, params)
        b.lifecycleOwner = act
        // Exposes this popup to the layout's data binding as its pw variable.
        b.setVariable(BR.pw, this)
        mTvText = b.tvTitle
        // Applies a tip set before the content existed.
        updateLoadingTip(_title)
        b.viewLoading.apply {
            // Loops the default page-loading animation endlessly instead of playing it once.
            repeatCount = LottieDrawable.INFINITE
            setAnimation(BaseConfig.anim_default_page_loading)
            playAnimation()
        }
    }

    private var first = true
    private var _title: CharSequence? = null
    private var lastTitle: CharSequence? = null

    fun setTipText(tip: CharSequence?) = apply {
        _title = tip
        // Repeated tips are skipped: setTipText("A") twice updates the view once, and a following
        // "B" updates it again. _title is still stored on every call so initPopupContent can use
        // it.
        if (_title != lastTitle) {
            lastTitle = _title
            if (ThreadUtils.isMainThread()) {
                updateLoadingTip(tip)
            } else {
                // View.post runs the update on the main thread.
                post { updateLoadingTip(tip) }
            }
        }
    }

    override fun setLoadingTipAndShow(tip: CharSequence) {
        setTipText(tip)
        show()
    }

    private fun updateLoadingTip(tip: CharSequence?) {
        if (mTvText == null) {
            return
        }
        // Every update after the first animates fade and bounds changes in the container; first is
        // cleared even when the tip is empty.
        if (!first) {
            val set = TransitionSet()
                .setDuration(animationDuration)
                .addTransition(Fade())
                .addTransition(ChangeBounds())
            TransitionManager.beginDelayedTransition(centerPopupContainer, set)
        }
        first = false
        if (TextUtils.isEmpty(tip)) {
            mTvText!!.visibility = View.GONE
        } else {
            mTvText!!.visibility = View.VISIBLE
            mTvText!!.text = tip
        }
    }

    override fun dismissDialogOrPageLoading() {
        dismiss()
    }

    override fun showDialogOrPageLoading(tip: CharSequence) {
        show()
    }
}
