/*
 * Holds up to three optional callbacks, for success, error and completion. They are set either
 * through chained instance setters or through a companion factory that sets one of them. Getters
 * expose each callback, and invokeOnSuccess does nothing when no success callback is set.
 */
package lib.base.http

/**
 * 描述：网络请求结果回调
 */
open class ReqCallback<T> {

    private var mOnSuccess: ((result: T) -> Unit)? = null

    /**
     * Returns the same value as successCb; both read mOnSuccess.
     */
    val MOnSuccess: ((result: T) -> Unit)?
        get() = mOnSuccess

    private var mOnError: ((throwable: Throwable, exceptionMsg: String) -> Unit)? = null

    val successCb: ((result: T) -> Unit)?
        get() = mOnSuccess

    private var mOnComplete: (() -> Unit)? = null

    val completeCb: (() -> Unit)?
        get() = mOnComplete


    val errorCb: ((throwable: Throwable, exceptionMsg: String) -> Unit)?
        get() = mOnError

    fun invokeOnSuccess(result: T) {
        mOnSuccess?.invoke(result)
    }
    /**
     * Replaces any earlier success callback and returns this for chaining.
     */
    fun onSucceed(success: (data:T) -> Unit):ReqCallback<T>{
        mOnSuccess = success
        return this
    }

    fun onError( error: (throwable: Throwable, exceptionMsg: String)->Unit):ReqCallback<T>{
        mOnError = error
        return this
    }
    fun onComplete(onComplete: () -> Unit):ReqCallback<T>{
        mOnComplete = onComplete
        return this
    }

    companion object{
        fun <T> onSuccess( callback: (T) -> Unit): ReqCallback<T>{
            return ReqCallback<T>().apply {
                this.mOnSuccess = callback
            }
        }

        /**
         * Returns ReqCallback<Any>, unlike onSuccess, which keeps the caller's T.
         */
        fun onError( callback: (Throwable, String) -> Unit): ReqCallback<Any>{
            return ReqCallback<Any>().apply {
                this.mOnError = callback
            }
        }

        /**
         * Also typed Any; the chained onComplete on a typed instance keeps T.
         */
        fun onComplete( callback: () -> Unit): ReqCallback<Any>{
            return ReqCallback<Any>().apply {
                this.mOnComplete = callback
            }
        }

    }
}
