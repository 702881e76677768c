/*
 * Robolectric tests for logging through a Timber tree fixed to the tag G, for the lifecycle
 * printer, for the thread dump and for the crash handler. Before each test every tree is removed
 * and a single ConstTagTree is planted. All trees are removed again afterwards, so the entries
 * ShadowLog captures under G come only from the call under test.
 */
package lib.base.log

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import lib.base.mix.CrashHandler
import lib.base.mix.LifeCyclePrinter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LoggingAndCrashTest {
    /**
     * Entries ShadowLog captured under the fixed tag G, in logging order.
     */
    private fun logs() = ShadowLog.getLogsForTag("G")

    @Before
    fun plant() {
        Timber.uprootAll()
        Timber.plant(ConstTagTree().setTag("G"))
    }

    @After
    fun uproot() = Timber.uprootAll()

    @Test
    fun lifeCyclePrinterLogsEachEventWithItsLine() {
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        owner.lifecycle.addObserver(LifeCyclePrinter("Home"))
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        owner.lifecycle.currentState = Lifecycle.State.DESTROYED
        val parsed = logs().map {
            // Each message must be exactly a file-and-line marker, the printer's label and an
            // event name. Group 1 is the source line and group 2 is the event.
            Regex("""\(LifeCyclePrinter\.kt:(\d+)\)我的Home +on(\w+)""").matchEntire(it.msg)!!.groupValues
        }
        assertEquals(listOf("Create", "Start", "Resume", "Pause", "Stop", "Destroy"), parsed.map { it[2] })
        val lines = parsed.map { it[1].toInt() }
        // Line numbers must already be ascending with no repeats, so each event is logged from its
        // own line in event order.
        assertEquals(lines.sorted().distinct(), lines)
    }

    @Test
    fun explicitTagGivesWayAndThrowableIsKept() {
        // The requested tag other is ignored. The entry lands under G at error level, with the
        // throwable's text appended after a newline.
        Timber.tag("other").e(IllegalStateException("bad"), "boom")
        val item = logs().single()
        assertEquals(Log.ERROR, item.type)
        assertTrue(item.msg, item.msg.contains("boom\njava.lang.IllegalStateException: bad"))
        assertTrue(ShadowLog.getLogsForTag("other").isEmpty())
    }

    @Test
    fun threadInfoPrintListsThreads() {
        ThreadInfoPrint.printCurrentThread()
        val once = logs().single().msg
        // One message must hold both the pool entry text and the calling thread's name.
        assertTrue(once, once.contains("okHttp线程池=64") && once.contains(Thread.currentThread().name))
    }

    @Test
    fun crashHandlerHandsTheCrashOn() {
        // The previous default handler is saved and put back in finally, so the recorder installed
        // here does not outlive this test.
        val before = Thread.getDefaultUncaughtExceptionHandler()
        val got = ArrayList<Pair<Thread, Throwable>>()
        Thread.setDefaultUncaughtExceptionHandler { t, e -> got += t to e }
        try {
            // init installs CrashHandler as the default handler. The recorder set just before lets
            // the test see that the crash is passed on to the handler it replaced.
            CrashHandler.init()
            assertSame(CrashHandler, Thread.getDefaultUncaughtExceptionHandler())
            val boom = IllegalStateException("boom")
            val crashing = Thread { throw boom }
            crashing.start()
            // The join timeout stops a stuck thread from blocking the run forever.
            crashing.join(10_000)
            assertEquals(listOf<Pair<Thread, Throwable>>(crashing to boom), got)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }
}
