/*
 * Describes one suspend request: the api lambda that produces T, the coroutine scope, callbacks
 * for success, error and completion, and the same loading and error-display switches as
 * OutNetReqConfig. scope is lateinit, so reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package lib.base.http

import kotlinx.coroutines.CoroutineScope
import lib.base.note.LoadingTypeNote
import lib.base.note.ReqErrorStatusNote
import lib.base.tools.BaseSizeUtils

class Req<T> {

    lateinit var scope: CoroutineScope
    /**
     * Null until assigned; its return value is the request result.
     */
    var api: (suspend () -> T)? = null

    /** 请求成功 */
    var onSucceed: ((data: T) -> Unit)?=null

    /** 请求失败 */
    var onErrorByCode: ((throwable: Throwable, exceptionMsg: String?) -> Unit)?=null
    var onError: (() -> Unit)?=null

    /** 请求完成 */
    var onComplete: (() -> Unit)? = null


    var _marginLayoutTopPx: Int = 0
    fun hideErrorShow(){
        _showErrorMsgWay = ReqErrorStatusNote.status_by_no_show
    }
    fun hideLoading(){
      _showLoading=false
    }
    var isCancelException: Boolean? = null
    fun showPageLoadingMarginTopBarHeight(marginTopPx:Int = BaseSizeUtils.defaultTopBarHeight){
        _marginLayoutTopPx = marginTopPx
        _loadingType = LoadingTypeNote.show_lottie_page_loading
    }

    /**
     * @param marginTopPx 距离布局顶部的高度
     */
    fun showPageLoading(marginTopPx:Int=0) {
        _marginLayoutTopPx = marginTopPx
        _loadingType = LoadingTypeNote.show_lottie_page_loading
    }

    /**
     * @param page 显示 page 的时候就是 true, 否则就是 false 显示默认的块load
     */
    fun showPageLoadingOrShowDefaultLoading(page: Boolean) {
        // Changes only the loading type, leaving the margin and _showLoading as they were.
        _loadingType = if(page) LoadingTypeNote.show_lottie_page_loading else LoadingTypeNote.show_default_loading_dialog
    }

    /**
     * @param isShow 是否显示加载
     */
    fun showPageLoading(isShow: Boolean = true) {
        // Unlike the other overloads, this one also sets _showLoading, so passing false selects
        // page loading but hides it.
        _loadingType = LoadingTypeNote.show_lottie_page_loading
        _showLoading = isShow
    }


    /**
     * 加载方式: 2 为 page 加载, -1 为默认加载
     */
    var _loadingType = LoadingTypeNote.show_default_loading_dialog
    /**
     * A bare showPageLoading() call resolves to this overload, not to the Int or Boolean ones with
     * defaults. It therefore leaves both the margin and _showLoading unchanged.
     */
    fun showPageLoading() {
        _loadingType = LoadingTypeNote.show_lottie_page_loading
    }

    /**
     * 错误提示方式: 1 为默认提示, 3 为不显示
     */
    var _showErrorMsgWay = ReqErrorStatusNote.status_by_toast

    var _showLoading = true

    /**
     * 声明一个变量为 String? 是说,我们可以对这个变量赋值一个 String? 值, 如果赋值 null, 那么在使用这个变量的地方需要小心补上
     * ?. 与 ?: 否则空指针报错
     */
    var _loadingText:String? = null

}
