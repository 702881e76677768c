/*
 * Checked exception that keeps its own message. When given a cause, it reports that cause's stack
 * trace in place of its own.
 */
package lib.base.http

open class HttpException : Exception {
    private var mThrowable: Throwable? = null
    private var mMsg: String = ""

    constructor(message: String) : super(message) {
        mMsg = message
    }

    constructor(message: String, cause: Throwable?) : super(message, cause) {
        mMsg = message
        mThrowable = cause
    }

    override val message: String?
        get() = mMsg

    override fun getStackTrace(): Array<StackTraceElement> {
        return if (mThrowable != null) {
            mThrowable!!.stackTrace
        } else {
            super.getStackTrace()
        }
    }

    @get:Synchronized
    override val cause: Throwable?
        get() = if (mThrowable != null) {
            // Returns the wrapped throwable's own cause rather than the wrapped throwable itself.
            mThrowable!!.cause
        } else {
            super.cause
        }
}
