/*
 * Base ViewModel that turns request settings into page-status events and runs coroutine work with
 * loading UI shown before and hidden after it. Each request helper builds a config object, lets
 * the caller fill it in, and emits a loading event before launching. It then runs the work and
 * emits a matching hide or dismiss event through onReqComplete. Finally it calls the success,
 * error and complete callbacks in that order. All UI state leaves through the single
 * pageStatusEvent stream, and sendEvent picks a synchronous set or a posted update depending on
 * the calling thread.
 */
package lib.base

import androidx.annotation.MainThread
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ThreadUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlin.LazyThreadSafetyMode
import lib.base.http.AppReqStatusFalseException
import lib.base.http.OutNetReqConfig
import lib.base.http.Req
import lib.base.http.ReqOut
import lib.base.log.Timber
import lib.base.mix.SingleLiveEvent
import lib.base.note.LoadingTypeNote

/**
 * 核心VM, 需要一些核心管理分页信息,数据返回等,
 */
abstract class CoreViewModel : ViewModel() {

    /**
     * Created on first access without synchronization; every event, from any overload, goes
     * through this one instance.
     */
    private val _pageStatusEvent: SingleLiveEvent<PageStatusEvent> by lazy(LazyThreadSafetyMode.NONE) {
        SingleLiveEvent()
    }

    //页面状态改变事件
    val pageStatusEvent: SingleLiveEvent<PageStatusEvent>
        get() = _pageStatusEvent


    /**
     * 使用后台线程执行耗时, 并且携程会在 ViewModel 销毁时也同时销毁
     * @param finallyCb 在finally中执行的代码
     */
    fun launchBackgroundThread(
        finallyCb: Runnable? = null,
        block: suspend CoroutineScope.() -> Unit
    ): Job = viewModelScope.launch(Dispatchers.Default) {
        // Because of the catch below, a failure in block is printed in debug builds but never
        // reaches the caller or viewModelScope.
        supervisorScope {
            try {
                block.invoke(this)
            } catch (e: Throwable) {
                if (BaseConfig.DEBUG) {
                    e.printStackTrace()
                }
            } finally {
                // finallyCb is moved to the main thread so it can touch views, and it runs whether
                // block succeeds or throws.
                withContext(Dispatchers.Main) {
                    finallyCb?.run()
                }
            }
        }
    }


    @MainThread
    fun showLoadingDialog(req: Req<*>?) {
        // A null req or a false _showLoading emits nothing, which leaves the page unchanged.
        if (req?._showLoading == true) {
            sendEvent(
                PageStatusEvent(
                    req._loadingType,
                    req._loadingText,
                    req._marginLayoutTopPx
                )
            )
        }
    }

    /**
     * Same rule as the Req overload; this one is also reached from the inline sendOutReq.
     */
    @MainThread
    fun showLoadingDialog(req: OutNetReqConfig<*>?) {
        if (req?._showLoading == true) {
            sendEvent(
                PageStatusEvent(
                    req._loadingType,
                    req._loadingText,
                    req._marginLayoutTopPx
                )
            )
        }
    }

    @MainThread
    fun showLoadingDialog(req: ReqOut<*>?) {
        // This type uses mDefaultShowLoadingDialog as the on/off flag and mShowPageStatus as the
        // loading type.
        if (req?.mDefaultShowLoadingDialog == true) {
            sendEvent(
                PageStatusEvent(
                    req.mShowPageStatus,
                    req.mLoadingText,
                    req.mMarginTopPx
                )
            )
        }
    }

    /**
     * Always emits the default dialog type; an empty tipText is passed through as it is.
     */
    @MainThread
    fun showLoadingDialog(tipText: String = "") {
        sendEvent(
            PageStatusEvent(
                LoadingTypeNote.show_default_loading_dialog,
                tipText
            )
        )
    }

    @MainThread
    fun showEmptyLayout(showEmpty: Boolean) {
        // Passing false sends hide_lottie_page_anim rather than a dialog dismiss, so it clears
        // page-level animation or empty layouts.
        sendEvent(PageStatusEvent(if (showEmpty) LoadingTypeNote.show_page_empty else LoadingTypeNote.hide_lottie_page_anim))
    }

    fun dismissLoadingDialog() {
        sendEvent(PageStatusEvent(LoadingTypeNote.dismiss_loading_dialog))
    }

    /**
     * On the main thread the value is set at once; from other threads postValue hands it to the
     * main thread later.
     */
    private fun sendEvent(event: PageStatusEvent) {
        if (ThreadUtils.isMainThread()) {
            _pageStatusEvent.value = event
        } else {
            _pageStatusEvent.postValue(event)
        }
    }

    private fun onReqComplete(req: Req<*>? = null, isError: Boolean = true) {
        if (req != null) {
            // Mirrors showLoadingDialog: for the default dialog type, a dismiss is sent only when
            // one was shown. For any other type, a hide is sent unconditionally.
            if (req._loadingType == LoadingTypeNote.show_default_loading_dialog) {
                if (req._showLoading) {
                    // 隐藏loading dialog
                    sendEvent(PageStatusEvent(LoadingTypeNote.dismiss_loading_dialog))
                }
            } else {
                sendEvent(PageStatusEvent(LoadingTypeNote.hide_lottie_page_anim))
            }
        }
    }

    /**
     * 请求完成
     */
    fun onReqComplete(req: OutNetReqConfig<*>? = null) {
        // Public rather than private because the public inline sendOutReq calls it from the
        // caller's code.
        if (req != null) {
            if (req._loadingType == LoadingTypeNote.show_default_loading_dialog) {
                if (req._showLoading) {
                    // 隐藏loading dialog
                    sendEvent(PageStatusEvent(LoadingTypeNote.dismiss_loading_dialog))
                }
            } else {
                sendEvent(PageStatusEvent(LoadingTypeNote.hide_lottie_page_anim))
            }
        }
    }


    private fun onReqComplete(req: ReqOut<*>? = null, isError: Boolean = true) {
        if (req != null) {
            if (req.mShowPageStatus == LoadingTypeNote.show_default_loading_dialog) {
                if (req.mDefaultShowLoadingDialog) {
                    // 隐藏loading dialog
                    sendEvent(PageStatusEvent(LoadingTypeNote.dismiss_loading_dialog))
                }
            } else {
                sendEvent(PageStatusEvent(LoadingTypeNote.hide_lottie_page_anim))
            }
        }
    }

    /**
     * VM 请求出现异常, 子类可处理异常, 或做其他操作
     */
    open fun onReqErrorHandlerException(e: Throwable, errorStatus: Int) {}

    /**
     * 发起一个请求,
     * @param scope 使用哪个scope来执行
     * @param configReq 请求接口配置, 配置是否显示loading之类的
     * @param block 需要执行的代码
     */
    fun sendRequest(
        scope: CoroutineScope,
        configReq: (Req<Any>.() -> Unit),
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // The loading event goes out synchronously, before the coroutine is launched, using the
        // config as set by configReq.
        val req = Req<Any>()
        req.scope = scope
        configReq(req)
        showLoadingDialog(req)
        return scope.launch(Dispatchers.Main) {
            // block gets the caller's scope as its receiver. Its exceptions are caught here
            // instead of failing the parent.
            supervisorScope {
                try {
                    block.invoke(scope)
                    onReqComplete(req, false)
                } catch (e: Throwable) {
                    if (BaseConfig.DEBUG) {
                        e.printStackTrace()
                    }

                    // Loading is hidden and the subclass hook is called before the cancellation
                    // check, so both also happen on cancellation.
                    onReqComplete(req, true)
                    onReqErrorHandlerException(e, req._showErrorMsgWay)
                    if (e is CancellationException) {
                        req.isCancelException = true
                        // 取消异常不进行处理
                        return@supervisorScope
                    }
                    req.onError?.invoke()
                    // code is non-null only for AppReqStatusFalseException; any other throwable
                    // passes null.
                    req.onErrorByCode?.invoke(e, (e as? AppReqStatusFalseException)?.code)
                } finally {
                    // The flag set on cancellation suppresses onComplete. Success and ordinary
                    // errors both reach it.
                    if (req.isCancelException != true) {
                        req.onComplete?.invoke()
                    }
                }
            }
        }
    }

    /**
     * 发送一个请求,
     * @param scope 使用哪个scope来执行, 为空时使用 viewModelScope
     * @param configReq 请求接口配置, 配置是否显示loading之类的
     */
    fun <T> sendRequest(
        scope: CoroutineScope?,
        configReq: (Req<T>.() -> Unit)
    ): Job {
        val req = Req<T>()
        // Example: sendRequest(null) { api = ... } runs on viewModelScope and is cancelled when
        // the ViewModel is cleared.
        req.scope = scope ?: viewModelScope
        configReq(req)
        showLoadingDialog(req)
        return req.scope.launch(Dispatchers.Main) {
            try {
                // If api was never set, the !! throws here and the error path below handles it
                // like any other failure.
                val resultVo = req.api!!.invoke()
                onReqComplete(req)
                // onSucceed runs after loading is hidden, on the main thread, with the value api
                // returned.
                req.onSucceed?.invoke(resultVo)
            } catch (e: Throwable) {
                if (BaseConfig.DEBUG) {
                    Timber.d("ViewModel 捕获了异常 e=${e.javaClass.simpleName} job=${req.scope.coroutineContext[Job]} context=${req.scope.coroutineContext}")
                    e.printStackTrace()
                }

                onReqComplete(req, true)
                onReqErrorHandlerException(e, req._showErrorMsgWay)
                if (e is CancellationException) {
                    req.isCancelException = true
                    // 取消异常不进行处理
                    return@launch
                }

                req.onError?.invoke()
                req.onErrorByCode?.invoke(e, (e as? AppReqStatusFalseException)?.code)
            } finally {
                if (req.isCancelException != true) {
                    req.onComplete?.invoke()
                }
            }
        }
    }

    /**
     * 发送一个自定义的异步请求
     * @param scope 使用哪个scope来执行, 为空时使用 viewModelScope
     * @param configReq 请求接口配置, 配置是否显示loading之类的,请求在IO里执行,成功和失败回调在Main里执行
     */
    inline fun <reified T> sendOutReq(
        scope: CoroutineScope?,
        configReq: (OutNetReqConfig<T>.() -> Unit)
    ): Job {
        // The anonymous subclass is generated at each call site with the concrete reified T as its
        // supertype argument.
        val req = object : OutNetReqConfig<T>() {}
        req.scope = scope ?: viewModelScope
        configReq(req)
        showLoadingDialog(req)
        return req.scope.launch(Dispatchers.Main) {
            try {
                val resultVo =
                    withContext(Dispatchers.IO) { req.getReqResult() }
                onReqComplete(req)
                req.onSucceed?.invoke(resultVo)
            } catch (e: Throwable) {
                // Loading is hidden on every failure, including cancellation. Unlike sendRequest,
                // this path has no subclass hook and no onComplete call.
                onReqComplete(req)
                if (BaseConfig.DEBUG) {
                    e.printStackTrace()
                }

                if (e is CancellationException) {
                    req.isCancelException = true
                    // 取消异常不进行处理
                    return@launch
                }

                req.onError?.invoke()
                req.onErrorByCode?.invoke(e, (e as? AppReqStatusFalseException)?.code)
            }
        }
    }
}
