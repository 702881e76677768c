/*
 * Drives PhotoSelectFrameLayout through its item click handler and PictureSelector's global
 * config, with no real album or preview screen. The grid holds network URLs first, then album
 * picks, and ends with an add item while there is still room. Every change reports the photo count
 * through the DTO callback. PhotoM renders each item as its URL, so the whole grid can be compared
 * as one joined string. allowPictureSelectorCall must run before each PictureSelector call,
 * because Robolectric's clock never moves past the selector's repeat guard.
 */
package lib.base.photo

import android.Manifest
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import lib.base.R
import lib.base.example.ExampleApp
import lib.base.model.AbstractPhotoSelectModel
import lib.rv.XRecyclerView
import lib.rv.ap.BaseRvAdapter
import lib.rv.ap.BaseRvFun2ItemClickEvent
import lib.rv.ap.IViewTypeModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Test model whose imgUrl is the given URL. The add flag marks the item that opens the album.
 */
class PhotoM(url: String, add: Boolean = false) : AbstractPhotoSelectModel() {
    init {
        imgUrl = url
        isAddItemType = add
    }

    /**
     * Any layout id will do as the view type, because the adapter is only inspected and never
     * inflates it for the checks.
     */
    override fun getViewType() = R.layout.a_generate_variable

    /**
     * joinToString on the adapter items gives lines like "n1, n2, +", with "+" standing for the
     * add item.
     */
    override fun toString() = imgUrl.toString()
}

/** PictureSelector ignores a call within 600 ms of the last one; Robolectric's clock stands still. */
fun allowPictureSelectorCall() {
    // The field is static, hence the null receiver. A time of -1000 puts the last call far enough
    // in the past that the next call goes through.
    DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1000L)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleApp::class)
class PhotoSelectFrameLayoutTest {

    @Test
    fun gridAddsFromAlbumDeletesAndPreviews() {
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Both storage permissions are granted up front, so opening the album goes straight to the
        // picker without a permission request.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val counts = mutableListOf<Int>()
        val layout = PhotoSelectFrameLayout(act)
        act.setContentView(layout)
        // URLs set before show become the first grid items, ahead of the add item.
        layout.setNetUrlModel(listOf(PhotoM("n1"), PhotoM("n2")))
        // The last three arguments build the add item, map a picked LocalMedia to a model by its
        // path, and collect the photo count after each change.
        layout.show(
            ToPhotoSelectFrameLayoutDto(
                3, act, act, 3, { PhotoM("+", add = true) }, { m -> PhotoM(m.path) }, { counts += it }
            )
        )
        shadowOf(Looper.getMainLooper()).idle()
        // The adapter is reached through the grid's XRecyclerView, because the layout exposes no
        // getter for it.
        val ap = layout.findViewById<XRecyclerView>(R.id.xRv)!!.adapter as BaseRvAdapter
        // what an item layout's click binding calls: flag 0 = tap, 1 = delete
        @Suppress("UNCHECKED_CAST")
        val tap = BaseRvAdapter::class.java.getDeclaredField("itemClickEvent").apply { isAccessible = true }
            .get(ap) as BaseRvFun2ItemClickEvent<IViewTypeModel, Int>
        fun shown() = ap.items.joinToString()
        assertEquals("n1, n2, +", shown())

        // Deleting n1 leaves one photo, so the count callback gets 1.
        tap.clickRvItem(ap.items[0], 1)
        assertEquals("n2, +", shown())
        assertEquals(listOf(1), counts)

        // the add item opens the album for the remaining two; its result is mapped and added
        allowPictureSelectorCall()
        // items[1] is the add item, so this tap opens the album rather than a preview.
        tap.clickRvItem(ap.items[1], 0)
        val album = shadowOf(act).nextStartedActivity
        assertEquals(PictureSelectorSupporterActivity::class.java.name, album.component!!.className)
        val cfg = SelectorProviders.getInstance().selectorConfig
        // Two photos remain to be picked: three minus the one photo left in the grid.
        assertEquals(2, cfg.maxSelectNum)
        // Calling the selector's result listener stands in for the user confirming two picks in
        // the album.
        cfg.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { path = "/sd/a.jpg" }, LocalMedia().apply { path = "/sd/b.jpg" }))
        assertEquals("n2, /sd/a.jpg, /sd/b.jpg", shown()) // full: no add item
        assertEquals(listOf(1, 3), counts)
        assertEquals(listOf("n2", "/sd/a.jpg", "/sd/b.jpg"), layout.getSelectImgList().map { it.imgUrl })

        // a photo opens the preview at its index
        allowPictureSelectorCall()
        // items[2] is /sd/b.jpg, so the preview is expected to open at position 2.
        tap.clickRvItem(ap.items[2], 0)
        val preview = shadowOf(act).nextStartedActivity
        assertEquals(PictureSelectorTransparentActivity::class.java.name, preview.component!!.className)
        assertEquals(2, preview.getIntExtra("com.luck.picture.lib.current_preview_position", -1))
        // The preview receives the whole selection, network URL included, in grid order.
        assertEquals(listOf("n2", "/sd/a.jpg", "/sd/b.jpg"), SelectorProviders.getInstance().selectorConfig.selectedPreviewResult.map { it.path })

        // deleting from a full grid brings the add item back
        tap.clickRvItem(ap.items[0], 1)
        // With room again, the add item returns at the end, and the count callback gets 2.
        assertEquals("/sd/a.jpg, /sd/b.jpg, +", shown())
        assertEquals(listOf(1, 3, 2), counts)
    }

    @Test
    fun emptyGridShowsTheAddItem() {
        // Second scenario: a grid with no URLs shows only the add item.
        val act = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val layout = PhotoSelectFrameLayout(act)
        act.setContentView(layout)
        layout.show(ToPhotoSelectFrameLayoutDto(3, act, act, 3, { PhotoM("+", add = true) }, { m -> PhotoM(m.path) }, {}))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("+", (layout.findViewById<XRecyclerView>(R.id.xRv)!!.adapter as BaseRvAdapter).items.joinToString())

        // hidden before show: a delete brings no add item back, until it is unhidden
        val hidden = PhotoSelectFrameLayout(act).setHideAddItemType()
        act.setContentView(hidden)
        hidden.setNetUrlModel(listOf(PhotoM("n1"), PhotoM("n2")))
        hidden.show(ToPhotoSelectFrameLayoutDto(3, act, act, 3, { PhotoM("+", add = true) }, { m -> PhotoM(m.path) }, {}))
        shadowOf(Looper.getMainLooper()).idle()
        // This layout's adapter is a PhotoSelectAp, which is needed to call removeItem directly.
        val ap = hidden.findViewById<XRecyclerView>(R.id.xRv)!!.adapter as PhotoSelectAp
        assertEquals("n1, n2", ap.items.joinToString())
        // While the add item is hidden, removing a photo leaves just the photos.
        ap.removeItem(ap.items[0] as AbstractPhotoSelectModel)
        assertEquals("n2", ap.items.joinToString())
        hidden.setHideAddItemType(false)
        ap.removeItem(ap.items[0] as AbstractPhotoSelectModel)
        // Once unhidden, removing the last photo brings the add item back as the only item.
        assertEquals("+", ap.items.joinToString())
    }
}
