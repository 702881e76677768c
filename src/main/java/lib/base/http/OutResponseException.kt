/*
 * Pairs an error message with the OkHttp Response it came from; getReqResult throws it for any
 * status outside 200..299. Both constructors throw NullPointerException on a null message.
 */
package lib.base.http

import okhttp3.Response

/**
 * HTTP response exception.
 * Http 响应异常，错误码异常
 */
class OutResponseException : HttpException {

    val response: Response
    constructor(message: String?, response: Response) : super(message!!) {
        this.response = response
    }

    constructor(message: String?, cause: Throwable?, response: Response) : super(message!!, cause) {
        this.response = response
    }

}
