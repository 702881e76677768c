/*
 * Gives any screen that can supply a StateLayout default ways to switch it between loading, empty,
 * error and content states. Every default method quietly does nothing when getStatusLayout returns
 * null, and the loading call and one error call also push the status view down by a top margin in
 * pixels.
 */
package lib.base.view.state

import androidx.core.util.Consumer
import lib.base.tools.BaseSizeUtils

interface UILayoutState {
    fun getStatusLayout(): StateLayout?

    fun showPageLoading(tip: String? = null, marginTopPx: Int = 0) {
        val sl = getStatusLayout() ?: return
        sl.showLoading {
            it.setMarginTop(marginTopPx)
        }
    }


    fun showEmpty() {
        getStatusLayout()?.showEmpty()
    }

    fun dismissPageLoading() {
        // Ending the loading state means showing the content state.
        getStatusLayout()?.showContent()
    }

    /**
     * 页面错误，顶部需要留一点空隙
     */
    fun showErrorMarginTopBarHeight(
        marginTopPx: Int = BaseSizeUtils.defaultTopBarHeight,
        clickBtnViewIdCb: Consumer<Int>? = null
    ) {
        val sl = getStatusLayout() ?: return
        sl.showError({
            it.setMarginTop(marginTopPx)
        }, clickBtnViewIdCb)
    }

    /**
     * 页面错误，被陈口占满
     */
    fun showError(clickBtnViewIdCallback: Consumer<Int>) {
        val sl = getStatusLayout() ?: return
        sl.showError(clickBtnViewIdCallback = clickBtnViewIdCallback)
    }

}
