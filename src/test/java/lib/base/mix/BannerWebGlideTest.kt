/*
 * Robolectric tests for the banner adapter, for the web layout and its SSL error handling, and for
 * image loading through the app's Glide module. pngFile writes solid-colour PNGs for Glide to
 * decode. waitUntil polls a condition while pumping the main looper, because Glide loads on its
 * own threads and delivers results through the main thread. Glide is torn down after every test,
 * so the next test starts from a new instance.
 */
package lib.base.mix

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Looper
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.youth.banner.Banner
import lib.base.R
import lib.base.example.ExampleApp
import lib.rv.ap.BaseRvFun2ItemClickEvent
import lib.rv.ap.IViewTypeModel
import lib.rv.ap.ViewTypeDelegateManager
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.util.Date

/** A solid [color] PNG of [w] x [h] in [dir]. */
fun pngFile(dir: File, color: Int, w: Int, h: Int): File = File(dir, "img_${color}_${w}x$h.png").apply {
    // The file name carries the colour and size, so different images in one directory do not
    // overwrite each other. PNG is lossless, so the pixels read back are the erased colour.
    outputStream().use { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** Idles the main looper until [done], for work that Glide does on its own threads. */
fun waitUntil(done: () -> Boolean) {
    // The 20-second deadline turns a load that never finishes into a failed assertion. Each pass
    // sleeps 20 ms and then idles the main looper, so callbacks posted by worker threads run.
    val deadline = System.currentTimeMillis() + 20_000
    while (!done()) {
        assertTrue("timed out", System.currentTimeMillis() < deadline)
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleApp::class)
class BannerWebGlideTest {
    /**
     * Built lazily and taken through setup, so an activity exists only once a test first touches
     * act.
     */
    private val act by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    @After
    fun tearDown() = Glide.tearDown()

    @Test
    fun bannerShowsModelsBindsRealPositionsAndSendsClicks() {
        val bound = mutableListOf<Int>()
        // The adapter registers one delegate for the banner image layout, and it records every
        // position it is bound with.
        val ap = object : BaseBannerAdapter(act) {
            override fun addViewTypeDelegate(manager: ViewTypeDelegateManager<IViewTypeModel>) {
                manager.addDelegate(R.layout.base_banner_img, object : ViewTypeDelegateManager.Delegate<IViewTypeModel> {
                    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, binding: ViewDataBinding, data: IViewTypeModel, position: Int) {
                        bound += position
                    }
                })
            }
        }
        val clicks = mutableListOf<Pair<Any?, Any?>>()
        // Clicks arrive as an item and a flag. The assertion below expects the first model and 0.
        ap.setItemClickListener(BaseRvFun2ItemClickEvent<BaseBannerModel, Int> { item, flag -> clicks += item to flag })
        // Three models, each pointing at its own 40 by 20 PNG, with position set to the model's
        // index and corner radius 4.
        val models = (0..2).map { i ->
            BaseBannerModel().apply { imgUrl = pngFile(act.cacheDir, Color.RED + i, 40, 20); position = i; radius = 4f }
        }
        val banner = Banner<IViewTypeModel, BaseBannerAdapter>(act)
        act.setContentView(banner, ViewGroup.LayoutParams(400, 200))
        // Auto loop is off, so the banner stays on its first page while the test waits.
        banner.isAutoLoop(false).setAdapter(ap)
        banner.setDatas(models)
        shadowOf(Looper.getMainLooper()).idle()

        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, and the holder at
        // currentItem is the visible page.
        val rv = banner.viewPager2.getChildAt(0) as RecyclerView
        val page = rv.findViewHolderForAdapterPosition(banner.viewPager2.currentItem)!!.itemView as ImageView
        // the first page shows the first model, and delegates get its real position
        assertEquals(0, bound.first())
        // Waits for the image to load into the page as a bitmap before clicking it.
        waitUntil { page.drawable is BitmapDrawable }
        page.performClick()
        assertEquals(models[0] to 0, clicks.single())
    }

    @Test
    fun webLayoutHoldsTheWebViewAndSslErrorsAreCancelled() {
        val layout = AgentWebLayout(act)
        val web = layout.webView!!
        // The layout's root view is the WebView itself, carrying the id webView.
        assertSame(web, layout.layout)
        assertEquals(R.id.webView, web.id)
        var cancelled = false
        var proceeded = false
        val handler = object : SslErrorHandler() {
            override fun cancel() { cancelled = true }
            override fun proceed() { proceeded = true }
        }
        // The dialog hook is called directly with an untrusted-certificate error. The assertions
        // expect the handler to be cancelled, never told to proceed, and no alert dialog to be
        // shown.
        CustomAgentWebUIControllerImplBase().create().onShowSslCertificateErrorDialog(web, handler, SslError(SslError.SSL_UNTRUSTED, SslCertificate("a", "b", Date(), Date()), "https://example.invalid"))
        assertTrue(cancelled)
        assertFalse(proceeded)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    /** A plain Application, so that BigImageViewer's start does not register its own loader. */
    @Test
    @Config(application = android.app.Application::class)
    fun glideLoadsUrlsThroughTheModuleClientIntoItsDiskCache() {
        // Glide and the module's client outlive a test: start from a new Glide in this test's app
        Glide.tearDown()
        // Pooled connections are evicted first, so the count checked below starts from zero in
        // this test.
        BaseGlideModule.sGlideOkHttpClient.connectionPool.evictAll()
        // An 8 by 8 blue PNG is read into an okio Buffer and serves as the response body.
        val png = Buffer().apply { pngFile(act.cacheDir, Color.BLUE, 8, 8).inputStream().use { readFrom(it) } }
        val server = MockWebServer()
        // A single response is queued, and the mock server answers the one image request with it.
        server.enqueue(MockResponse().setBody(png))
        server.start()
        try {
            val iv = ImageView(act)
            act.setContentView(iv)
            GlideApp.with(iv).load(server.url("/a.png").toString()).into(iv)
            waitUntil { iv.drawable is BitmapDrawable }
            // takeRequest returns the recorded request, showing the image was fetched from the
            // server at this path.
            assertEquals("/a.png", server.takeRequest().path)
            // the load went through the module's own OkHttp client, whose pool keeps the connection
            assertEquals(1, BaseGlideModule.sGlideOkHttpClient.connectionPool.connectionCount())
            // The disk cache folder is named after the package inside the cache directory. A
            // non-empty listing shows the load was written to disk.
            assertTrue(File(act.cacheDir, act.packageName).list()!!.isNotEmpty())
        } finally {
            // Cleanup runs even when an assertion fails, so no pooled connection or running server
            // is left behind.
            BaseGlideModule.sGlideOkHttpClient.connectionPool.evictAll()
            server.shutdown()
        }
    }
}
