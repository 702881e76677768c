package lib.base

/**
 * 修改页面状态的事件
 */
data class PageStatusEvent(
    val status: Int,
    var dialogTipText: String? = null,
    var marginTopPx: Int = 0,
)
