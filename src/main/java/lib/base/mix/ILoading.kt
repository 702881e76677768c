/*
 * Contract for showing, hiding and updating a loading tip.
 */
package lib.base.mix

/**加载状态*/
interface ILoading {
    fun showDialogOrPageLoading(tip: CharSequence)

    fun dismissDialogOrPageLoading()

    fun setLoadingTipAndShow(tip: CharSequence)
}
