/*
 * Opens a full-screen preview of remote or local image paths with PictureSelector. The array
 * overload only converts its input and delegates to the collection overload. That overload checks
 * the list, picks a UI style by image count, wraps each path in a LocalMedia, and configures the
 * preview builder. The caller's builderCb can then adjust the builder before the event listener is
 * attached and the preview starts at the chosen index.
 */
package lib.base.tools

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.basic.PictureSelectionPreviewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.TitleBarStyle
import lib.base.log.Timber
import lib.base.mix.PictureSelectEngine

/**
 * 描述: 查看大图(打开简易的相册)
 */
class GalleryUtils {
companion object {

    /** 打开简易的相册 */
    fun showGallery(
        act: Activity, defaultIndex: Int, urlList: Array<String>,
        builderCb: ((PictureSelectionPreviewModel) -> Unit)? = null
    ) {
        // Converts to a List so both overloads share one implementation and one set of defaults.
        showGallery(act, defaultIndex, urlList.toList(), builderCb)
    }

    fun showGallery(
        act: Activity, defaultIndex: Int, urlList: Collection<String>,
        builderCb: ((PictureSelectionPreviewModel) -> Unit)? = null
    ) {
        // An empty list opens nothing and returns silently.
        if (urlList.isEmpty()) return

        var index = defaultIndex
        // Out-of-range indexes fall back to the first image, so defaultIndex 5 or -1 with 3 URLs
        // both open image 0.
        if (index < 0 || index >= urlList.size) {
            index = 0
        }

        // 只有单张图时隐藏标题栏
        val style = PictureSelectorStyle()
        // Only a one-image preview hides the title bar; two or more images keep the default style.
        if (urlList.size == 1) {
            val titleBarStyle = TitleBarStyle()
            titleBarStyle.isHideTitleBar = true
            style.titleBarStyle = titleBarStyle
        }

        val mediaList = ArrayList<LocalMedia>()
        // Each URL becomes the path of a fresh LocalMedia in the same order, so index still points
        // at the intended image.
        urlList.forEach { url -> mediaList.add(LocalMedia().apply { path = url }) }

        // 点击图片时是否隐藏/显示底部预览栏和标题栏(目前固定为false)
        var clickImgShowTitleBar = urlList.size > 1
        // This assignment overrides the size-based value, so false is passed for every list size.
        clickImgShowTitleBar = false
        val builder = PictureSelector.create(act)
            .openPreview()
            .isHidePreviewDownload(true)//是否隐藏预览界面下载按钮
            .isPreviewFullScreenMode(clickImgShowTitleBar)//点击图片是非隐藏/显示底部预览栏和标题栏
            .setImageEngine(PictureSelectEngine.createGlideEngine())
            .setSelectorUIStyle(style)
        // Runs after the defaults above, so the caller can override them, but before the listener
        // and start call below, which are applied last.
        builderCb?.invoke(builder)
        builder
            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                // Shows the deleted item's position as a short toast.
                override fun onPreviewDelete(position: Int) {
                    ToastUtils.showShort("delete=$position")
                }

                /** 长按图片 */
                override fun onLongPressDownload(context: Context, media: LocalMedia): Boolean {
                    Timber.d("onLongPressDownload()..111..")
                    return false
                }
            })
            .startActivityPreview(index, false, mediaList)
    }

}
}
