/*
 * Number conversions. getFloatDigit pulls a number out of mixed text. toSecond and toMillisecond
 * normalise a timestamp by the length of its decimal string, treating 12 or more characters as
 * milliseconds.
 */
package lib.base.ext

/**
 * 获取数据类型的数值
 * 12w
 */
fun CharSequence?.getFloatDigit(): Float {
    // 获取包含-数字.的字符串 文本 首字母 尾字母
    this ?: return 0f
    val len = this.length
    var startIndex = -1// 第一个数字所在位置,当第一个数字不是负号的时候(裁剪其他样式文本前的) 要么没有要么就是纯数字
    var endIndex = len - 1
    var noDotIndex = -1 // 正数不包含表达点的位置
    this.forEachIndexed { index, char ->
        if (char.isDigit()) { // 当表达数字的char
            if (startIndex != -1) {
                // Once a character other than a digit or dot has followed the digits, later digits
                // are ignored. "12w" gives 12f, while "a1b2" keeps only "1".
                if (endIndex < noDotIndex && endIndex != -1) return@forEachIndexed
                endIndex = index
            } else {
                startIndex = index
                endIndex = index
            }
        } else if (char == '-') { // 负数的减号
            startIndex = index
        } else if (char != '.') {
            noDotIndex = index
        }

    }
    return if (startIndex >= 0 && endIndex < len && endIndex >= 0) {
        this.subSequence(startIndex, endIndex + 1).toString().toFloat()
    } else 0f
}


/**
 * 转换为秒 (12位及以上视为毫秒)
 */
fun Long?.toSecond(): Long {
    this ?: return 0
    return if (this.toString().length < 12) {
        this
    } else this / 1000
}

fun Long?.toMillisecond(): Long {
    this ?: return 0
    return if (this.toString().length < 12) {
        this * 1000
    } else {
        this
    }
}
