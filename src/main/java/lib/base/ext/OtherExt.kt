/*
 * Small shared helpers: stack traces printed only when BaseConfig.DEBUG is set, wrappers over Gson
 * and CloneUtils, resource string formatting, and a check for the status-false request exception.
 * The JSON and string helpers return an empty string on failure instead of throwing.
 */
package lib.base.ext

import androidx.annotation.StringRes
import com.blankj.utilcode.util.CloneUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import lib.base.BaseConfig
import lib.base.http.AppReqStatusFalseException

/**
 * 仅仅再Debug环境下打印异常信息
 */
fun Throwable?.printStackTraceByDebug() {
    if (this == null) return
    if (BaseConfig.DEBUG) {
        printStackTrace()
    }
}

inline fun <reified T : Any> T.deepClone(): T {
    return CloneUtils.deepClone(this, this.javaClass) as T
}

/**
 * 转换为json 失败时返回空字符串
 */
fun Any?.toJsonSafe(): String {
    this ?: return ""
    return try {
        GsonUtils.toJson(this)
    } catch (e: Throwable) {
        if (BaseConfig.DEBUG) {
            e.printStackTrace()
        }
        ""
    }

}

/**
 * 格式化字符串资源 异常时返回空字符串
 */
fun formatResString(@StringRes resId: Int, vararg args: Any): String {
    return try {
        StringUtils.getString(resId, *args)
    } catch (e: Exception) {
        ""
    }
}

fun Throwable?.isStatusFalse(): Boolean {
    // A null receiver gives false, because is never matches null.
    return this is AppReqStatusFalseException
}
