/*
 * Robolectric tests for CountDownManager on a main-dispatcher scope with a three-second maximum. A
 * listener records start, each remaining second and over into calls. The tests move the shadow
 * main looper's clock forward to step through the countdown, and stop halts it.
 */
package lib.base.mix

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CountDownManagerTest {
    private val main = shadowOf(Looper.getMainLooper())
    private val calls = ArrayList<String>()
    private val listener = object : CountDownManager.StatusListener {
        override fun onStart() {
            calls += "start"
        }

        override fun onDoing(surplusDigit: Int) {
            calls += "$surplusDigit"
        }

        override fun onOver() {
            calls += "over"
        }
    }
    /**
     * The setters return the manager, so it is built in one chain. Its scope runs on the main
     * looper that the tests drive.
     */
    private val countDown = CountDownManager(CoroutineScope(Dispatchers.Main)).setMaxSecond(3).setListener(listener)

    @Test
    fun countsDownOncePerSecondThenEnds() {
        // Trace: start reports 3 at once, 2 after one second, and then 1 and over after two more
        // seconds.
        countDown.start()
        main.idle()
        assertEquals(listOf("start", "3"), calls)
        main.idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("start", "3", "2"), calls)
        main.idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("start", "3", "2", "1", "over"), calls)
    }

    @Test
    fun restartAndStopEndWithoutOver() {
        countDown.start()
        main.idleFor(Duration.ofMillis(1500))
        // A second start at 1.5 s begins a new count. The first count never reaches 1 or over, as
        // the expected list shows.
        countDown.start()
        main.idleFor(Duration.ofSeconds(10))
        assertEquals(listOf("start", "3", "2", "start", "3", "2", "1", "over"), calls)

        calls.clear()
        countDown.start()
        main.idle()
        // stop after the first tick ends the count without further digits and without over.
        countDown.stop()
        main.idleFor(Duration.ofSeconds(10))
        assertEquals(listOf("start", "3"), calls)
    }
}
