package lib.base.view.state

/**
 * Which page view is shown: loading, empty, error or real content.
 */
enum class StatusEnum {
    /**
     * 正在加载
     */
    LOADING,
    /**
     * 数据为空
     */
    EMPTY,
    /**
     * 发生错误
     */
    ERROR,
    /**
     * 内容
     */
    CONTENT
}
