/*
 * Checks how PictureUtils and GalleryUtils configure PictureSelector, by reading the selector's
 * global config after each call. Results are fed straight into the stored result listener instead
 * of going through the picker UI. Storage permissions are granted and the repeat guard is reset in
 * init. Each further selector call in a test needs allowPictureSelectorCall again.
 */
package lib.base.tools

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import lib.base.example.ExampleApp
import lib.base.mix.PictureSelectEngine
import lib.base.photo.allowPictureSelectorCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleApp::class)
class PictureUtilsTest {
    private val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Runs per test instance, before the first selector call of each test.
     */
    init {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        allowPictureSelectorCall()
    }

    /**
     * Holds the config of the most recent selector call, so it is read after each call.
     */
    private fun cfg() = SelectorProviders.getInstance().selectorConfig

    /**
     * Builds the ArrayList of LocalMedia the result listener expects, one entry per path.
     */
    private fun media(vararg paths: String) = ArrayList(paths.map { p -> LocalMedia().apply { path = p } })

    @Test
    fun openAlbumSetsUpPickerAndPassesOnlyNonEmptyResults() {
        val got = mutableListOf<List<String>>()
        var cancelled = 0
        // A maximum of 1 is expected to set single selection with direct return.
        PictureUtils.openAlbum(act, 1, cancelCb = { cancelled++ }) { list -> got += list.map { it.path } }
        val c = cfg()
        assertEquals(SelectMimeType.ofImage(), c.chooseMode)
        assertEquals(SelectModeConfig.SINGLE, c.selectionMode)
        assertTrue(c.isDirectReturnSingle)
        assertSame(PictureSelectEngine, c.imageEngine)

        // Null and empty results are swallowed. Only the non-empty list reaches the callback, and
        // cancel goes to cancelCb.
        c.onResultCallListener.onResult(null)
        c.onResultCallListener.onResult(media())
        c.onResultCallListener.onCancel()
        c.onResultCallListener.onResult(media("/sd/a.jpg"))
        assertEquals(listOf(listOf("/sd/a.jpg")), got)
        assertEquals(1, cancelled)

        // several: multiple mode, and builderCb has the last word
        allowPictureSelectorCall()
        // The maximum of 4 selects multiple mode, but builderCb runs after the defaults and lowers
        // the limit to 2.
        PictureUtils.openAlbum(act, 4, builderCb = { it.setMaxSelectNum(2) }) {}
        assertEquals(SelectModeConfig.MULTIPLE, cfg().selectionMode)
        assertFalse(cfg().isDirectReturnSingle)
        assertEquals(2, cfg().maxSelectNum)
    }

    @Test
    fun openCameraHandsOnTheFirstResult() {
        val got = mutableListOf<String>()
        PictureUtils.openCamera(act) { got += it.path }
        cfg().onResultCallListener.onResult(media())
        // An empty result passes nothing on. With two results only the first path is handed on.
        cfg().onResultCallListener.onResult(media("/sd/c1.jpg", "/sd/c2.jpg"))
        assertEquals(listOf("/sd/c1.jpg"), got)
    }

    @Test
    fun showGalleryFallsBackToFirstImageAndSkipsEmptyList() {
        // An empty list starts no preview activity.
        GalleryUtils.showGallery(act, 0, emptyList())
        assertNull(shadowOf(act).nextStartedActivity)

        // Index 5 is out of range for one image, so the preview opens at 0.
        GalleryUtils.showGallery(act, 5, arrayOf("u1"))
        val intent = shadowOf(act).nextStartedActivity
        assertEquals(0, intent.getIntExtra("com.luck.picture.lib.current_preview_position", -1))
        // A single image hides the title bar, and download is hidden for every gallery preview.
        assertTrue(cfg().selectorStyle.titleBarStyle.isHideTitleBar)
        assertTrue(cfg().isHidePreviewDownload)

        allowPictureSelectorCall()
        GalleryUtils.showGallery(act, 1, listOf("u1", "u2"))
        assertEquals(1, shadowOf(act).nextStartedActivity.getIntExtra("com.luck.picture.lib.current_preview_position", -1))
        // With more than one image the title bar stays visible.
        assertFalse(cfg().selectorStyle.titleBarStyle.isHideTitleBar)
    }
}
