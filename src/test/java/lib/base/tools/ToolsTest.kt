/*
 * Covers assorted helpers under Robolectric: top activity lookup and icon toasts, resource lookups
 * with a 0 fallback, file provider Uris, and web and share intents. Also covered are a Glide
 * download from MockWebServer that reports page status, and coroutine scopes tied to their owners.
 * Toasts are read back through their data binding. Background work is awaited with waitUntil and
 * idling of the main looper.
 */
package lib.base.tools

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import kotlinx.coroutines.isActive
import lib.base.PHVm
import lib.base.R
import lib.base.databinding.BaseToastHasImgBinding
import lib.base.example.ExampleApp
import lib.base.ext.dp2px
import lib.base.mix.pngFile
import lib.base.mix.waitUntil
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleApp::class)
class ToolsTest {
    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = Glide.tearDown()

    /**
     * The toast shows through the main looper, so it is idled first. Its view is expected to carry
     * a BaseToastHasImgBinding.
     */
    private fun lastToast(): BaseToastHasImgBinding {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return DataBindingUtil.getBinding(ShadowToast.getLatestToast().view!!)!!
    }

    @Test
    fun topActivityAndToastWithIcon() {
        // With no activity created yet, the lookup falls back to the application.
        assertSame(app, UIUtils.getTopActivityOrApp())
        val act = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        assertSame(act, UIUtils.getTopActivityOrApp())
        assertSame(act, UIUtils.findActByClass(AppCompatActivity::class.java))

        UIUtils.showToastHasImg("已保存")
        val t = lastToast()
        assertEquals("已保存", t.tvText.text.toString())
        assertEquals(View.VISIBLE, t.ivTopIcon.visibility)
        // The one-argument form shows an icon with a background set.
        assertNotNull(t.ivTopIcon.background)
        // The third argument sets the icon width in dp, here 20 converted to pixels.
        UIUtils.showToastHasImg("big", R.drawable.base_ic_toast_success_white, 20)
        assertEquals(20.dp2px(), lastToast().ivTopIcon.layoutParams.width)
        // Passing 0 as the icon resource hides the icon.
        UIUtils.showToastHasImg("plain", 0)
        assertEquals(View.GONE, lastToast().ivTopIcon.visibility)
    }

    @Test
    fun resourceLookupsSizesAndTheirFallbacks() {
        assertEquals(ContextCompat.getColor(app, R.color.black80), getColorInt(R.color.black80))
        // A 0 resource id gives color 0 and no drawable instead of throwing.
        assertEquals(0, getColorInt(0))
        assertNull(getDrawableRes(0))
        // Format arguments are put into the string resource.
        val msg = getStringRes(R.string.base_k20, 404, "Not Found")
        assertTrue(msg, msg.contains("404") && msg.contains("Not Found"))
        assertEquals(app.resources.getDimensionPixelSize(R.dimen.base_topBar_height), BaseSizeUtils.defaultTopBarHeight)
    }

    @Test
    fun fileUrisPathsAndIntents() {
        val file = File(app.cacheDir, "a.txt").apply { writeText("x") }
        // The Uri uses the lib.base.fileProvider authority and the cache path segment.
        assertEquals("content://lib.base.fileProvider/cache/a.txt", FileProviderHelper.getUri(file).toString())
        // A null file throws a NullPointerException instead of returning null.
        assertThrows(NullPointerException::class.java) { FileProviderHelper.getUri(null) }
        val apk = File(BasePathUtils.apkDownloadPath)
        // The APK download path is a directory named apk, present once the path is read.
        assertTrue(apk.isDirectory)
        assertEquals("apk", apk.name)

        BaseIntentUtils.goWeb("https://example.invalid/page")
        val web = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https://example.invalid/page", web.dataString)

        BaseIntentUtils.shareBitmapBySystem(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        // The share goes out as a chooser, and the ACTION_SEND intent is wrapped in its
        // EXTRA_INTENT.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // Shared bitmaps use a different file provider authority than getUri.
        assertTrue(share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().startsWith("content://lib.base.utilcode.fileprovider/"))
    }

    @Test
    fun netImageToBitmapShowsAndDismissesLoading() {
        val act = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Writes an 8 by 6 blue PNG and loads its bytes into a buffer to serve as the response
        // body.
        val png = Buffer().apply { pngFile(act.cacheDir, Color.BLUE, 8, 6).inputStream().use { readFrom(it) } }
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody(png))
        server.start()
        try {
            val vm = PHVm()
            val events = mutableListOf<Int>()
            vm.pageStatusEvent.observeForever { events += it.status }
            var bitmap: Bitmap? = null
            // With the flag true, the download also reports page status through the view model
            // while it runs.
            GlideUtils.netImgUrl2Bitmap(act, vm, act.lifecycleScope, server.url("/b.png").toString(), true, Consumer { bitmap = it })
            // Waits for two status events. By then the bitmap callback has run as well.
            waitUntil { events.size == 2 }
            assertEquals(8, bitmap!!.width)
            assertEquals(6, bitmap?.height)
            // Two events come in the order -1 then 1.
            assertEquals(listOf(-1, 1), events)
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun coroutineScopesFollowTheirOwners() {
        val act = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A fragment with no host and an owner of an unsupported type both throw a
        // NullPointerException.
        assertThrows(NullPointerException::class.java) { CoroutineScopeUtils.getScope(Fragment()) }
        assertThrows(NullPointerException::class.java) { CoroutineScopeUtils.getScope("x") }
        val vm = PHVm()
        // Called with a view model as the third argument, the lookup gives the same scope as the
        // view model alone.
        assertSame(CoroutineScopeUtils.getScope(vm), CoroutineScopeUtils.getScope(null, null, vm))

        val frag = Fragment(R.layout.base_xrv)
        act.supportFragmentManager.beginTransaction().add(android.R.id.content, frag).commitNow()
        var thread: String? = null
        val uncaught = mutableListOf<Throwable>()
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        // Catches anything the failing block would throw onto the main thread, so escaped errors
        // can be counted.
        main.setUncaughtExceptionHandler { _, e -> uncaught += e }
        CoroutineScopeUtils.launchThread(frag) {
            thread = Thread.currentThread().name
            error("a failing block is only printed")
        }
        // Waits on the worker, then idles the main looper so any posted error would surface.
        waitUntil { thread != null }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The original handler is put back before asserting, so a failure cannot leave it
        // replaced.
        main.uncaughtExceptionHandler = handler
        assertEquals(emptyList<Throwable>(), uncaught)
        // The block ran on a default dispatcher worker, not on the main thread.
        assertTrue(thread!!, thread.startsWith("DefaultDispatcher"))
        val scope = CoroutineScopeUtils.getScope(frag)
        act.supportFragmentManager.beginTransaction().remove(frag).commitNow()
        // The scope taken from the fragment is cancelled once the fragment is removed.
        assertFalse(scope.isActive)
    }
}
