/*
 * Checks what BaseApplication does when Robolectric starts StartApp: the main-process hook runs
 * once, the shared libraries are set up, and Timber output goes through LogUtils under the app's
 * global tag. StartApp only counts how often each process hook runs, and the second test replays
 * onCreate with a faked process list to reach the other branch.
 */
package lib.base.app

import android.app.ActivityManager
import android.os.Process
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.github.piasy.biv.BigImageViewer
import com.tencent.mmkv.MMKV
import lib.base.BaseApplication
import lib.base.BaseApplicationNeedInfoBean
import lib.base.log.ConstTagTree
import lib.base.log.Timber
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

class StartApp : BaseApplication() {
    var mainStarts = 0
    var otherStarts = 0

    override fun getBaseInfoBean() = BaseApplicationNeedInfoBean(globalTag = "startTag")

    override fun onCreateWithMainProcess() {
        mainStarts++
    }

    override fun onCreateWithNonMainProcess() {
        otherStarts++
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp::class)
class AppStartTest {

    private val app get() = RuntimeEnvironment.getApplication() as StartApp

    @Test
    fun mainProcessStartSetsUpTheLibraries() {
        assertEquals(1, app.mainStarts)
        assertEquals(0, app.otherStarts)
        assertSame(app, Utils.getApp())
        val dm = app.resources.displayMetrics
        // The display is adapted to 375pt across. A pt is xdpi/72 pixels, so setting xdpi to width
        // × 72 / 375 gives a 1080px screen an xdpi of 207.36, and 375pt maps back to 1080px.
        assertEquals(dm.widthPixels * 72f / 375, dm.xdpi, 0.01f)
        assertNotNull(MMKV.getRootDir())
        assertNotNull(BigImageViewer.imageLoader())
        assertTrue(Timber.forest().any { it is ConstTagTree })
        assertEquals("startTag", LogUtils.getConfig().globalTag)

        // an app's Timber.d comes out under the global tag, prefixed with its file:line
        ShadowLog.clear()
        // Both calls share one line, so the captured line number is the one the Timber prefix
        // should show.
        val line = Throwable().stackTrace[0].lineNumber; Timber.d("hello %d", 7)
        // (other tests' apps may have planted trees too: Timber's forest outlives a test)
        val log = ShadowLog.getLogsForTag("startTag").last()
        assertEquals("(AppStartTest.kt:$line)hello 7", log.msg)
    }

    @Test
    fun otherProcessGetsOnlyItsOwnHook() {
        val am = app.getSystemService(ActivityManager::class.java)
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            processName = app.packageName + ":push"
            pid = Process.myPid()
        }))
        // Robolectric already ran onCreate once as the main process. Now the current pid is listed
        // under a ":push" name, so this second run takes only the non-main branch, and both
        // counters end at 1.
        app.onCreate()
        assertEquals(1, app.mainStarts)
        assertEquals(1, app.otherStarts)
    }
}
