/*
 * Callback for a request, where each hook does nothing by default.
 */
package lib.base.http

interface IReqCallback<T> {

    fun onSucceed(result: T):Unit {}
    fun onError(e: Throwable, errorCode:String?):Unit {}
    fun onComplete():Unit {}

}
