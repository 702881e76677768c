/*
 * String helpers for checking and extracting digits, parsing JSON into null on failure, wrapping a
 * path in a LocalMedia, and appending query parameters to a URL.
 */
package lib.base.ext

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.luck.picture.lib.entity.LocalMedia
import java.net.URLEncoder

/**
 * 判断字符是否是纯数字
 */
fun CharSequence?.allTextIsDigit(): Boolean {
    if (TextUtils.isEmpty(this)) {
        return false
    }
    // Char.isDigit accepts any Unicode decimal digit, not only 0-9.
    this!!.forEach {
        if (!it.isDigit()) return false
    }
    return true
}

fun CharSequence.toLocalMedia(): LocalMedia {
    val localMedia = LocalMedia()
    localMedia.path = this.toString()
    return localMedia
}

/**
 * 解析json 失败时返回null
 */
@Suppress("RECURSIVE_SYNTHETIC_PROPERTY_AMBIGUITY")
inline fun <reified T : Any> String.fromGsonSafe(): T? {
    return try {
        GsonUtils.fromJson(this, T::class.java)
    } catch (e: Exception) {
        null
    }
}

/**
 * 提取文本中所有的数字(0-9和小数点) 获取其数值
 */
fun CharSequence?.getDigit(): Double {
    this ?: return 0.0
    val text = this.toString()
    val sb = StringBuilder()
    text.forEach {
        if (it.isDigit() || it == '.') {
            sb.append(it)
        }
    }
    // Digits and dots are joined wherever they occur, so "a1.2b3" gives 1.23, while "1.2.3" does
    // not parse and gives 0.0.
    return sb.toString().toDoubleOrNull() ?:0.0
}

fun String?.isNoEmpty(): Boolean{
    return !this.isNullOrEmpty()
}

fun String?.addParamsToUrl(params: Map<String, String>): String {
    if (this == null) return ""
    val sb = StringBuilder(this)
    val hasQuestion = this.contains("?")
    params.asSequence().forEachIndexed { index, it ->
        val value = URLEncoder.encode(it.value, "UTF-8")

        // Only the first parameter uses ?, and only when the URL has none. Values are URL-encoded
        // but keys are appended as given, in the map's iteration order.
        if (index == 0 && !hasQuestion) {
            sb.append("?").append(it.key).append("=").append(value)
        } else {
            sb.append("&").append(it.key).append("=").append(value)
        }
    }
    return sb.toString()
}
