package lib.base.mix

import android.text.InputFilter
import android.text.Spanned

/**
 * 输入用户输入要大于最低金额且要小于最大金额,且不能高于小数点该保留的位数
 * 区间范围为 >= startPrice; <= endPrice
 *
 * @param startPrice Double
 * @param endPrice Double
 * @param dotAfterRetainLength Int
 * @constructor
 */
class InputFilterScopeAndRetainTwoDigit(

    //最小值,小于它时不拦截
    private val startPrice: Double,

    //最大值,超过它不能输入
    private val endPrice: Double,

    //小数点后要保留几个数字
    private val dotAfterRetainLength: Int = 2


) : InputFilter {


    fun getStartPrice(): Double {
        return startPrice
    }

    fun getEndPrice(): Double {
        return endPrice
    }

    fun getDotAfterRetainLength(): Int {
        return dotAfterRetainLength
    }

    /**
     * The checked value is the text as the edit leaves it, e.g. "12" then "3" at the end gives
     * 123.0 and at the start 312.0; text that does not parse counts as 0.0.
     */
    override fun filter(
        currentInput: CharSequence,//现输入的内容
        start: Int,
        end: Int,
        lastExist: Spanned,//原内容
        dstart: Int,
        dend: Int
    ): CharSequence? {
        //原来保留的字符,和现在输入的字符都转成数字
        val currentNum = lastExist.replaceRange(dstart, dend, currentInput.subSequence(start, end)).toString().toDoubleOrNull() ?: 0.0

        val dotAfterRetainLengthValue = dotAfterRetainLength + 1//因为"."也算一份子

        val currentInputArray = currentInput.toString().toCharArray()
        val lastExistText = lastExist.toString()

        //如果首个字符是"."或者输入的是"."
        val isCharDot = if (currentInputArray.isNotEmpty()) {
            currentInputArray[0] == '.'
        } else
            false
        val inputDot = "." == currentInput || isCharDot

        if (inputDot && lastExist.toString().isEmpty())
            // A leading "." becomes "0." before any range check.
            return "0."

        //如果原内容包含"."
        if (lastExistText.contains(".")) {
            //如果包含"."并且现在输入的是"."
            if (inputDot)
                return ""

            val lastDotIndex = lastExistText.indexOf(".")

            //原内容的"."的下标到末尾的内容
            val substring = lastExistText.substring(lastDotIndex)

            // With the default 2, "12.34" is full and further input after the dot is rejected.
            if (substring.length == dotAfterRetainLengthValue && dstart > lastDotIndex)
                return ""
        }

        //小于最小值时放行,不小于最小值但超出区间时拦截
        if (!(currentNum < startPrice) && currentNum !in startPrice..endPrice)
            return ""
        // null keeps the input unchanged.
        return null
    }
}
