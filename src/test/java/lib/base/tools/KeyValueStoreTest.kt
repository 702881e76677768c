/*
 * Round-trips every supported value type through SpUtils and checks the defaults after removal.
 * StoreUtils is shown to read and write the same default store as SpUtils. A key removed through
 * one of them is gone for the other.
 */
package lib.base.tools

import android.graphics.Point
import lib.base.example.ExampleApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleApp::class)
class KeyValueStoreTest {

    @Test
    fun spUtilsKeepsAndRemovesEveryType() {
        SpUtils.put("s", "v")
        SpUtils.put("i", 3)
        // The value exceeds the Int range, so it checks that a Long is stored without truncation.
        SpUtils.put("l", 5_000_000_000L)
        SpUtils.put("b", true)
        SpUtils.put("set", setOf("x", "y"))
        SpUtils.put("p", Point(1, 2))
        // Double and float are written through the kv store directly and read back through SpUtils
        // getters.
        SpUtils.kv.encode("d", 1.5)
        SpUtils.kv.encode("f", 2.5f)
        assertEquals("v", SpUtils.getString("s"))
        assertEquals(3, SpUtils.getInt("i"))
        assertEquals(5_000_000_000L, SpUtils.getLong("l"))
        assertTrue(SpUtils.getBoolean("b"))
        assertEquals(setOf("x", "y"), SpUtils.getStringSet("set"))
        assertEquals(Point(1, 2), SpUtils.getParcelable<Point>("p"))
        assertEquals(1.5, SpUtils.getDouble("d"), 0.0)
        assertEquals(2.5f, SpUtils.getFloat("f"), 0f)

        // remove takes several keys at once.
        SpUtils.remove("s", "i", "l", "b", "set", "p", "d", "f")
        assertEquals("def", SpUtils.getString("s", "def"))
        assertEquals(9, SpUtils.getInt("i", 9))
        assertEquals(7L, SpUtils.getLong("l", 7))
        // A missing boolean reads as false when no default is given.
        assertFalse(SpUtils.getBoolean("b"))
        // A missing string set comes back empty, not null.
        assertTrue(SpUtils.getStringSet("set").isEmpty())
        assertNull(SpUtils.getParcelable<Point>("p"))
        assertEquals(0.5, SpUtils.getDouble("d", 0.5), 0.0)
        // A missing float without a default reads as 0.
        assertEquals(0f, SpUtils.getFloat("f"), 0f)
    }

    @Test
    fun storeUtilsSharesTheDefaultStore() {
        StoreUtils.put("s", "v")
        StoreUtils.put("i", 4)
        StoreUtils.put("b", true)
        StoreUtils.put("p", Point(3, 4))
        assertEquals("v", StoreUtils.getString("s"))
        assertEquals(4, StoreUtils.getInt("i"))
        assertTrue(StoreUtils.getBoolean("b"))
        assertEquals(Point(3, 4), StoreUtils.getParcelable<Point>("p"))
        // A value written through StoreUtils is visible to SpUtils, so both use one store.
        assertEquals(4, SpUtils.getInt("i"))

        SpUtils.put("shared", "1")
        // Removing through StoreUtils deletes the key that SpUtils wrote.
        StoreUtils.remove("shared")
        StoreUtils.remove("s")
        assertEquals("x", SpUtils.getString("shared", "x"))
        // A missing string reads as "" without a default, and a missing int as 0.
        assertEquals("", StoreUtils.getString("s"))
        assertEquals(0, StoreUtils.getInt("missing"))
        assertFalse(StoreUtils.getBoolean("missing"))
    }
}
