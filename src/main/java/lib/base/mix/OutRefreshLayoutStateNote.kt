/*
 * Runtime-retained marker for String state fields, such as MoreTabLoadMoreStateBo.loadMoreState,
 * whose values are the companion constants.
 */
package lib.base.mix

/**
 * localRecyclerview或者定义到外面的refreshlayout的状态(SmartRefreshLayout或者SwipeRefreshLayout)
 *
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class OutRefreshLayoutStateNote {

    companion object {
        const val loadmore_completed="completed"
        const val loadmore_no_more_data="no_more_data"
    }
}
