/*
 * Pins the behaviour of the collection, string, number, size, cloning and JSON helpers. It runs
 * under ExampleApp with the xxhdpi qualifier, so the density-based conversions have fixed numbers.
 */
package lib.base.ext

import com.blankj.utilcode.util.ScreenUtils
import lib.base.R
import lib.base.example.ExampleApp
import lib.base.http.AppReqStatusFalseException
import lib.base.mix.BMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

data class Box(val name: String, val items: MutableList<Int>)

@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleApp::class, qualifiers = "xxhdpi")
class ValueExtTest {

    @Test
    fun listHelpers() {
        // The last chunk keeps whatever is left: seven items in threes give chunks of 3, 3 and 1.
        assertEquals(listOf(listOf(1, 2, 3), listOf(4, 5, 6), listOf(7)), (1..7).toList().splitBySize(3))
        assertTrue(emptyList<Int>().wasEmpty())
        assertFalse(listOf(1).wasEmpty())
        val list = arrayListOf(2, 4)
        assertTrue(list.addIfMatch(6) { it % 2 == 0 })
        assertFalse(list.addIfMatch(8) { it > 2 })
        // The matching element 6 moves to the front, turning [2, 4, 6] into [6, 2, 4].
        list.removeAndAdd { it == 6 }
        assertEquals(listOf(6, 2, 4), list)
        // the index is the position in the list as it was
        list.removeIfMatchIndex { i, _ -> i % 2 == 0 }
        // Indices 0 and 2 hold 6 and 4, so both are removed and only 2 remains.
        assertEquals(listOf(2), list)
        assertEquals(listOf(1, 2), listOf(1, 2, 3).sub(2))
        assertEquals(emptyList<Int>(), (null as List<Int>?).sub(2))
        assertNull(listOf(1).getSpecIndex(1))
        // Out-of-range indices on either side, past the end or negative, give null instead of
        // throwing.
        assertNull(arrayOf("a").getSpecIndex(-1))
        assertEquals(listOf(3, 4), arrayListOf(1).clearAndAdd(listOf(3, 4)))
        val down = ArrayList<Int>()
        listOf(1, 2, 3).forEachDownTo { down += it }
        assertEquals(listOf(3, 2, 1), down)
        val map = BMap().p("a", 1).p("a", null).p("b", null)
        assertEquals(mapOf("a" to 1), map)
    }

    @Test
    fun stringAndNumberHelpers() {
        assertTrue("123".allTextIsDigit())
        assertFalse("12a".allTextIsDigit())
        assertFalse(null.allTextIsDigit())
        // Only digits and the dot are kept, in order, so "a1b2.5" is read as 12.5.
        assertEquals(12.5, "a1b2.5".getDigit(), 0.0)
        // The space is form-encoded as +, and a URL that already has a query gets the new pairs
        // after an &.
        assertEquals("http://h/p?a=x+y&b=1", "http://h/p".addParamsToUrl(mapOf("a" to "x y", "b" to "1")))
        assertEquals("http://h/p?z=1&a=2", "http://h/p?z=1".addParamsToUrl(mapOf("a" to "2")))
        assertEquals(Box("b", mutableListOf(1)), """{"name":"b","items":[1]}""".fromGsonSafe<Box>())
        assertNull("not json".fromGsonSafe<Box>())

        assertEquals(12f, "12w".getFloatDigit(), 0f)
        assertEquals(5f, "5w".getFloatDigit(), 0f)
        assertEquals(12.5f, "价格12.5元".getFloatDigit(), 0f)
        assertEquals(-3.5f, "-3.5万".getFloatDigit(), 0f)
        assertEquals(0f, "abc".getFloatDigit(), 0f)
        // A 13-digit millisecond value is cut to seconds, while a value already in seconds passes
        // through unchanged.
        assertEquals(1_700_000_000L, 1_700_000_000_123L.toSecond())
        assertEquals(1_700_000_000L, 1_700_000_000L.toSecond())
        assertEquals(1_700_000_000_000L, 1_700_000_000L.toMillisecond())
        assertEquals(0L, (null as Long?).toMillisecond())
    }

    @Test
    fun sizesCloneAndJson() {
        // xxhdpi is density 3, so 10dp is 30px and 30px is 10dp.
        assertEquals(30, 10.dp2px())
        assertEquals(10, 30f.px2dp())
        // the app adapts the screen to 375pt across
        assertEquals(ScreenUtils.getAppScreenWidth(), 375.pt)

        val box = Box("b", mutableListOf(1, 2))
        val copy = box.deepClone()
        assertEquals(box, copy)
        // The clone is deep: its content is equal, but its items list is a separate instance.
        assertNotSame(box.items, copy.items)
        assertEquals("""{"name":"b","items":[1,2]}""", box.toJsonSafe())
        assertEquals("", null.toJsonSafe())
        assertEquals("请求失败（404）：x", formatResString(R.string.base_k20, 404, "x"))
        assertTrue(AppReqStatusFalseException("c", "m").isStatusFalse())
    }
}
