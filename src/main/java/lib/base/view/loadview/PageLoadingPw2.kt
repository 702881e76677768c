/*
 * Shows a loading dialog as a plain AppCompatDialog: a transparent, untitled window holding a
 * looping Lottie animation and an optional tip line. createLoadingView builds the dialog and fills
 * its content at once through initPopupContent. initPopupContent must run before a tip can appear,
 * because it binds the text view. setTipText stores the tip, skips repeats and posts the view
 * update to the text view's message queue.
 */
package lib.base.view.loadview

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.airbnb.lottie.LottieDrawable
import lib.base.BaseConfig
import lib.base.R
import lib.base.databinding.BaseViewLoadingBinding
import lib.base.mix.ILoading
import lib.popup.BR

class PageLoadingPw2 : AppCompatDialog, ILoading {
    constructor(context: Context) : super(context)
    constructor(context: Context, theme: Int) : super(context, theme)
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(
        context,
        cancelable,
        cancelListener
    )

    companion object {
        fun createLoadingView(
            act: FragmentActivity,
            life: Lifecycle
        ): ILoading {
            val pw = PageLoadingPw2(act)
            pw.initPopupContent(act)
            return pw
        }
    }

    override fun onStart() {
        super.onStart()
        // Applied on each start: outside touches do not cancel, and the transparent window
        // background leaves only the inflated content visible.
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private var mTvText: TextView? = null

    fun initPopupContent(act: FragmentActivity) {
        // Window features must be requested before setContentView adds content, so this call comes
        // first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setOwnerActivity(act)
        // Inflated with no parent, so the layout params are built here and passed to
        // setContentView together with the root.
        val b = DataBindingUtil.inflate<BaseViewLoadingBinding>(
            LayoutInflater.from(context),
            R.layout.base_view_loading,
            null,
            false
        )

        // Center the loading content inside the dialog
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER
        b.setLifecycleOwner(act)
        // Exposes this dialog to the layout's data binding as its pw variable.
        b.setVariable(BR.pw, this)
        mTvText = b.tvTitle
        b.viewLoading.apply {
            repeatCount = LottieDrawable.INFINITE
            setAnimation(BaseConfig.anim_default_page_loading)
            playAnimation()
        }
        setContentView(b.root, params)
    }

    private var first = true
    private var _title: CharSequence? = null
    private var lastTitle: CharSequence? = null

    fun setTipText(tip: CharSequence?) = apply {
        _title = tip
        // Repeated tips are skipped: "A" then "A" posts one update, and a later "B" posts another.
        if (_title != lastTitle) {
            lastTitle = _title
            updateTvText()
        }
    }

    private fun updateTvText() {
        // Before initPopupContent there is no view, and the tip is only stored.
        if (mTvText == null) {
            return
        }
        // The posted block reads _title when it runs, not when it was posted, so after a quick "A"
        // then "B" both runs show "B".
        mTvText!!.post {
            first = false
            if (TextUtils.isEmpty(_title)) {
                mTvText!!.visibility = View.GONE
            } else {
                mTvText!!.visibility = View.VISIBLE
                mTvText!!.text = _title
            }
        }
    }

    override fun setLoadingTipAndShow(tip: CharSequence) {
        setTipText(tip)
        show()
    }

    override fun dismissDialogOrPageLoading() {
        dismiss()
    }

    override fun showDialogOrPageLoading(tip: CharSequence) {
        show()
    }
}
