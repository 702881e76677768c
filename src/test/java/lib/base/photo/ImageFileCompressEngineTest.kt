/*
 * Compresses one large PNG and one tiny file through ImageFileCompressEngine and checks what the
 * result callback reports for each. The engine takes source Uris and reports back the source path
 * with the path to use, on the main thread, after work on a background executor. A PNG of random
 * noise cannot shrink below the size threshold, so it must be recompressed. The 10-byte file must
 * come back unchanged.
 */
package lib.base.photo

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import java.io.File
import lib.base.example.ExampleApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleApp::class)
class ImageFileCompressEngineTest {

    @Test
    fun compressesLargeImagesKeepingExtensionAndPassesSmallThrough() {
        val dir = RuntimeEnvironment.getApplication().cacheDir
        val big = File(dir, "big.png")
        // noise, so the PNG stays well over the 100 KB threshold
        val noise = java.util.Random(1).let { r -> IntArray(800 * 800) { r.nextInt() } }
        val bmp = Bitmap.createBitmap(noise, 800, 800, Bitmap.Config.ARGB_8888)
        big.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Ten bytes is far below the threshold, so the engine is expected to hand back the source
        // path as it is.
        val small = File(dir, "small.jpg").apply { writeBytes(ByteArray(10)) }
        val got = HashMap<String, String?>()
        ImageFileCompressEngine().onStartCompress(
            RuntimeEnvironment.getApplication(),
            arrayListOf(Uri.fromFile(big), Uri.fromFile(small))
        ) { src, path -> got[src] = path }
        // compression runs on a background executor and reports on the main thread
        for (i in 0 until 100) {
            // Each round runs the posted main-thread callbacks, then waits 50 ms for the executor.
            // Over 100 rounds that allows about five seconds before the size check fails.
            shadowOf(Looper.getMainLooper()).idle()
            if (got.size == 2) break
            Thread.sleep(50)
        }
        assertEquals(2, got.size)
        // Results are keyed by the source path string, so the Uri's file path finds the compressed
        // output.
        val out = File(got[big.path]!!)
        // The file name is the failure message, so a wrong prefix or extension shows up in the
        // report.
        assertTrue(out.name, out.name.startsWith("CMP_") && out.name.endsWith(".png") && out.exists())
        assertEquals(small.path, got[small.path])
    }
}
