/*
 * Robolectric tests for the numeric input filters. Keys are typed one at a time into a
 * SpannableStringBuilder that carries the filter, so each append passes through it the way
 * keyboard input would.
 */
package lib.base.mix

import android.text.InputFilter
import android.text.SpannableStringBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InputFilterTest {
    private fun type(filter: InputFilter, vararg keys: String) =
        SpannableStringBuilder().apply {
            filters = arrayOf(filter)
            keys.forEach { append(it) }
        }

    @Test
    fun retainTwoDigitKeepsTwoDecimals() {
        // Trace: a leading dot becomes 0., and 5 and 6 fill the two decimals. Then 7 and a second
        // dot are rejected, leaving 0.56.
        val text = type(InputFilterRetainTwoDigit(), ".", "5", "6", "7", ".")
        assertEquals("0.56", text.toString())
        // deleting still works once the decimals are full
        text.delete(3, 4)
        assertEquals("0.5", text.toString())
        // With 1 passed, the filter keeps one decimal, so the 4 after 12.3 is dropped.
        assertEquals("12.3", type(InputFilterRetainTwoDigit(1), "1", "2", ".", "3", "4").toString())
    }

    @Test
    fun scopeFilterRejectsValuesAboveTheRange() {
        val filter = InputFilterScopeAndRetainTwoDigit(1.0, 100.0)
        // The range is 1 to 100. The fourth key would make 1001, above 100, so it is dropped.
        assertEquals("100", type(filter, "1", "0", "0", "1").toString())
        assertEquals("99.99", type(filter, "9", "9", ".", "9", "9", "9").toString())
        // These two show that 0.5 and 0 are accepted even though they lie below the minimum of 1.
        assertEquals("0.5", type(filter, ".", "5").toString())
        assertEquals("0", type(filter, "0").toString())
        // the range applies to the text as the edit leaves it, not to the input appended
        val mid = type(filter, "9", ".", "5")
        mid.insert(0, "9")
        assertEquals("99.5", mid.toString())
        // A 9 in front of 99.5 would make 999.5, above 100, so this insert is rejected.
        mid.insert(0, "9")
        assertEquals("99.5", mid.toString())
    }
}
