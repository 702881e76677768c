/*
 * Status views overlay the page children of this FrameLayout, and at most one is attached at a
 * time, tracked by shown. Every public method funnels into show. It swaps the attached root only
 * when the requested binding differs, then reports the view through onShow. Inflated bindings are
 * cached, so each status view keeps its state across shows.
 */
package lib.base.view.state

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.util.Consumer
import androidx.databinding.ViewDataBinding
import com.airbnb.lottie.LottieDrawable
import lib.base.BaseConfig
import lib.base.databinding.BaseStateEmptyBinding
import lib.base.databinding.BaseStateErrorBinding
import lib.base.databinding.BaseStatePageloadingBinding

/**
 * Holds the page and shows one status view (loading, empty or error) on top of it. Each status
 * view is inflated on first use; showContent removes the one shown.
 */
class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var loadingB: BaseStatePageloadingBinding? = null
    private var emptyB: BaseStateEmptyBinding? = null
    private var errorB: BaseStateErrorBinding? = null
    private var shown: ViewDataBinding? = null

    fun showLoading(onShow: ((StatusViewInfo) -> Unit)?) {
        // Inflating against this layout without attaching keeps the root's XML layout params for
        // the addView in show.
        val b = loadingB ?: BaseStatePageloadingBinding.inflate(LayoutInflater.from(context), this, false).also {
            loadingB = it
            it.lottie.repeatCount = LottieDrawable.INFINITE
            // The animation is read from BaseConfig only on first inflation.
            it.lottie.setAnimation(BaseConfig.anim_default_page_loading)
        }
        show(StatusEnum.LOADING, b, onShow)
        // Played after show on every call, since leaving the loading state cancels it.
        b.lottie.playAnimation()
    }

    fun showEmpty() {
        val b = emptyB ?: BaseStateEmptyBinding.inflate(LayoutInflater.from(context), this, false).also { emptyB = it }
        show(StatusEnum.EMPTY, b, null)
    }

    /**
     * [clickBtnViewIdCallback] gets the id of the clicked button (btnErrorRefresh).
     */
    fun showError(onShow: ((StatusViewInfo) -> Unit)? = null, clickBtnViewIdCallback: Consumer<Int>? = null) {
        val b = errorB ?: BaseStateErrorBinding.inflate(LayoutInflater.from(context), this, false).also { errorB = it }
        // The listener is replaced on each call, so only the latest callback receives clicks; a
        // null callback leaves the button doing nothing.
        b.btnErrorRefresh.setOnClickListener { clickBtnViewIdCallback?.accept(it.id) }
        show(StatusEnum.ERROR, b, onShow)
    }

    fun showContent() {
        show(StatusEnum.CONTENT, null, null)
    }

    private fun show(s: StatusEnum, b: ViewDataBinding?, onShow: ((StatusViewInfo) -> Unit)?) {
        if (shown !== b) {
            if (shown === loadingB) loadingB?.lottie?.cancelAnimation()
            shown?.let { removeView(it.root) }
            // Added last, so it lies over the page.
            b?.let { addView(it.root) }
            shown = b
        }
        // showContent passes null, so it detaches the current view without calling onShow.
        if (b != null) onShow?.invoke(StatusViewInfo(b, s))
    }
}
