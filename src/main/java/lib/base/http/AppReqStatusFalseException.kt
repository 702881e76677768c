/*
 * Unchecked exception that can carry a code and a message besides the usual message and cause.
 */
package lib.base.http

/**
 * 接口会成功,但是业务上会抛出错误
 *
 */
class AppReqStatusFalseException : RuntimeException {
    private var mCode: String? = null
    private var errorMessage: String? = null

    constructor(detailMessage: String?) : super(detailMessage)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
    constructor() : super()
    /**
     * Only this constructor fills mCode and errorMessage, and every other one leaves both null.
     */
    constructor(code: String?, msg: String?) : this(msg) {
        mCode = code
        errorMessage = msg
    }

    /**
     * Yields the text "null" when no code was given.
     */
    val code: String
        get() = mCode.toString()
    val errorMsg: String
        get() = errorMessage?:""

    override fun toString(): String {
        return "code=$mCode  msg=$errorMessage"
    }
}
