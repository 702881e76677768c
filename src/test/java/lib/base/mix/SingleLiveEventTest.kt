/*
 * Robolectric test for SingleLiveEvent, using owners that are already resumed so that observers
 * are active at once. It checks that each value goes to one observer only and is not replayed to
 * observers added later.
 */
package lib.base.mix

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SingleLiveEventTest {
    private class Owner : LifecycleOwner {
        /**
         * Starting in RESUMED makes observers active at once, without stepping the lifecycle.
         */
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Test
    fun eachValueReachesOneObserverOnce() {
        val event = SingleLiveEvent<String>()
        val got = ArrayList<String>()
        val owner = Owner()
        event.observe(owner) { got += "a:$it" }
        // A second observer on the same owner; the assertion shows that only the first one gets x.
        event.observe(owner) { got += "b:$it" }
        event.value = "x"
        assertEquals(listOf("a:x"), got)
        // a page built again does not get the old event
        event.observe(Owner()) { got += "c:$it" }
        assertEquals(listOf("a:x"), got)
        // A new value reaches the first observer again, while b and c still get nothing.
        event.value = "y"
        assertEquals(listOf("a:x", "a:y"), got)
    }
}
