/*
 * Robolectric tests for the LiveData wrappers for Boolean, Int, String and Double. Each test
 * drives a wrapper through its setters and checks the stored value or the values an observer
 * received. Values that are posted, or set from another thread, arrive only once the shadow main
 * looper is idled, so the tests idle it before asserting on them.
 */
package lib.base.live

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveDataWrappersTest {
    /**
     * Shadow of the main looper; idling it runs the posted updates, so they reach observers.
     */
    private val main = shadowOf(Looper.getMainLooper())

    @Test
    fun booleanNotifiesOnlyOnChange() {
        val live = LiveDataBoolean()
        val seen = ArrayList<Boolean>()
        live.observeForever { seen += it }
        live.set(false)
        // The expected list shows that setTrue after invert adds no entry, because the value is
        // already true and only changes notify.
        live.invert().setTrue()
        // The flip is posted, so its false reaches seen only after main.idle.
        live.invertPost()
        main.idle()
        assertEquals(listOf(false, true, false), seen)
        assertEquals(true, live.isFalse())
    }

    @Test
    fun intStaysWithinItsBounds() {
        // setMaxValue returns the wrapper. Three increments from 0 stop at the maximum of 2.
        val live = LiveDataInt().setMaxValue(2)
        live.plusOne().plusOne().plusOne()
        assertEquals(2, live.get())
        // With a minimum of 1, two decrements from 2 stop at 1, and a null set reads back as 0.
        live.setMinValue(1).reduceOne().reduceOne()
        assertEquals(1, live.get())
        live.set(null)
        assertEquals(0, live.get())
        // 0 means no upper bound
        assertEquals(6, LiveDataInt(5).plusOne().get())
    }

    @Test
    fun stringTrimsFallsBackAndPostsOffMain() {
        val live = LiveDataString(null)
        live.set("  hi ")
        assertEquals("hi", live.value)
        assertEquals(2, live.length)
        live.setDefaultTextIfEmpty("N/A").set("  ")
        assertEquals("N/A", live.value)
        assertFalse(live.isEmpty)

        val t = Thread { live.setValue("bg") }
        t.start()
        t.join()
        assertEquals("N/A", live.value)
        main.idle()
        assertEquals("bg", live.value)
    }

    @Test
    fun doubleReadsZeroAndSkipsEqualValues() {
        val live = LiveDataDouble()
        val seen = ArrayList<Double>()
        live.observeForever { seen += it }
        live.set(0.0)
        live.set(1.5)
        live.set(1.5)
        assertEquals(listOf(1.5), seen)
    }
}
