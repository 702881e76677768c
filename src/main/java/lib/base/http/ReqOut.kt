/*
 * Collects the settings for one request through chained setters that each return the same
 * instance: the call block, the coroutine scope and job, how loading and errors are shown, and the
 * callbacks. The fields are plain mutable state, so a later setter simply overwrites an earlier
 * one.
 */
package lib.base.http

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation
import lib.base.note.LoadingTypeNote
import lib.base.note.ReqErrorStatusNote

/**
 * @description 请求出参
 */
class ReqOut<T> {


    /**
     * Must be assigned before it is read, because a lateinit read before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scope: CoroutineScope

    var _Job: Job? = null
        private set

    var _outSideCb: ReqCallback<*>? = null
        private set


    /**
     * Assigned only by setApi, so reading api before that throws because the property is lateinit.
     */
    private lateinit var mApi: (Continuation<T>) -> Any
    val api: (Continuation<T>) -> Any get() = mApi

    var isCancelException: Boolean? = null

    //页面状态变量-----------------------------------------------------------------------------
    var mMarginTopPx: Int = 0
        private set
    var mShowPageStatus = LoadingTypeNote.show_default_loading_dialog
        private set
    var mShowErrorUIWay: Int = ReqErrorStatusNote.status_by_toast         //2: 弹窗 3: 不展示
        private set

    //业务逻辑-----------------------------------------------------------------------------
    var mDefaultShowLoadingDialog: Boolean = true
        private set
    var onSucceed: ((data: T) -> Unit)? = null

    var mLoadingText: String? = null
        private set


    /**
     * Switches to page loading and records the top margin; setShowPageLoading(Boolean) leaves the
     * margin untouched.
     */
    fun setShowPageLoading(marginTopPx: Int = 0): ReqOut<T> {
        mShowPageStatus = LoadingTypeNote.show_lottie_page_loading
        mMarginTopPx = marginTopPx
        return this
    }

    fun setShowPageLoading(showPageDialog: Boolean): ReqOut<T> {
        if (showPageDialog) {
            mShowPageStatus = LoadingTypeNote.show_lottie_page_loading
        } else {
            mShowPageStatus = LoadingTypeNote.show_default_loading_dialog
        }
        return this
    }

    /**
     * Overwrites both values, so leaving out marginTopPx resets an earlier margin to 0.
     */
    fun setShowPageStatus(status: Int, marginTopPx: Int = 0): ReqOut<T> {
        mShowPageStatus = status
        mMarginTopPx = marginTopPx
        return this
    }

    fun setOnErrorNoShow(): ReqOut<T> {
        mShowErrorUIWay = ReqErrorStatusNote.status_by_no_show
        return this
    }

    fun setOnErrorShowDialog(): ReqOut<T> {
        mShowErrorUIWay = ReqErrorStatusNote.status_by_dialog
        return this
    }

    fun setShowErrorUIWay(way: Int): ReqOut<T> {
        mShowErrorUIWay = way
        return this
    }

    fun setLoadingText(text: String?): ReqOut<T> {
        mLoadingText = text
        return this
    }

    /**
     * setShowLoading and setHideLoading write the same flag, so the last call wins, and
     * setHideLoading(false) equals setShowLoading(true).
     */
    fun setShowLoading(show: Boolean = true): ReqOut<T> {
        mDefaultShowLoadingDialog = show
        return this
    }


    fun setHideLoading(hide: Boolean = true): ReqOut<T> {
        mDefaultShowLoadingDialog = !hide
        return this
    }


    /**
     * The receiver lambda can be stored as a plain function of the Continuation because Kotlin
     * treats the two function types as interchangeable.
     */
    fun setApi(block: Continuation<T>.() -> Any): ReqOut<T> {
        mApi = block
        return this
    }

    fun setJob(job: Job): ReqOut<T> {
        this._Job = job
        return this
    }

    /**
     * D is dropped once stored, since the field holds a star-projected callback.
     */
    fun <D> bindErrorCompleteCb(cb: ReqCallback<D>): ReqOut<T> {
        this._outSideCb = cb
        return this
    }

}
