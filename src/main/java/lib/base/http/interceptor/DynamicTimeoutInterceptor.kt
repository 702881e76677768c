/*
 * Lets a single request set its own connect, write and read timeout by putting a number of seconds
 * in the ktts header; requests without that header use the client's timeouts.
 */
package lib.base.http.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class DynamicTimeoutInterceptor : Interceptor {

    companion object {
        const val key_timeout_time_seconds = "ktts"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val timeout = request.header(key_timeout_time_seconds)

        return if (timeout != null) {
            // A header value that is not an integer makes toInt throw NumberFormatException.
            val timeoutInt = timeout.toInt()
            chain
                .withConnectTimeout(timeoutInt, TimeUnit.SECONDS)
                .withWriteTimeout(timeoutInt, TimeUnit.SECONDS)
                .withReadTimeout(timeoutInt, TimeUnit.SECONDS)
                .proceed(request)
        } else {
            chain.proceed(request)
        }
    }
}
