package lib.base.mix

import android.text.InputFilter
import android.text.Spanned

/**
 * 输入过滤器,保留小数点后dotAfterRetainLength位,其他过滤不输入
 *
 * @param dotAfterRetainLength Int
 * @constructor
 */
class InputFilterRetainTwoDigit(private var dotAfterRetainLength: Int = 2) : InputFilter {

    fun getDotAfterRetainLength(): Int {
        return dotAfterRetainLength
    }

    fun setDotAfterRetainLength(dotAfterRetainLength: Int) {
        this.dotAfterRetainLength = dotAfterRetainLength
    }

    override fun filter(
        currentInput: CharSequence?,//现输入的内容
        start: Int,
        end: Int,
        lastExist: Spanned?,//原内容
        dstart: Int,
        dend: Int
    ): CharSequence? {

        // The dot counts toward the length, so with the default 2 the fraction part is full at 3
        // characters, e.g. ".34" in "12.34".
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
            // Typing "." into an empty field yields "0." instead of a leading dot.
            return "0."

        //如果原内容包含"."
        if (lastExistText.contains(".")) {
            //如果包含"."并且现在输入的是"."
            if (inputDot)
                // Returning "" rejects the input, so a second dot is never accepted.
                return ""

            val lastDotIndex = lastExistText.indexOf(".")

            //原内容的"."的下标到末尾的内容
            val substring = lastExistText.substring(lastDotIndex)

            // Once the fraction is full, further input after the dot is rejected; deletions still go
            // through because their input is already empty.
            if (substring.length == dotAfterRetainLengthValue && dstart > lastDotIndex)
                return ""
        }

        // null keeps the input unchanged.
        return null
    }
}
