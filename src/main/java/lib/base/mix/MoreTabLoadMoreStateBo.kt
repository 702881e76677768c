package lib.base.mix

/**
 * 多个类型的loadmore状态实体,当一个refreshlayout涉及到多个列表tab,同时tab列表都是分页时使用
 *
 * @property tabType 或者用index,唯一标识分类即可
 * @property loadMoreState String 是刷新控件的状态值,参考@OutRefreshLayoutStateNote
 */
data class MoreTabLoadMoreStateBo(
    val tabType:String,
    @OutRefreshLayoutStateNote var loadMoreState:String=""

)
