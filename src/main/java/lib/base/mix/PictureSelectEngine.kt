/*
 * Implements PictureSelector's ImageEngine as a stateless singleton, so createGlideEngine hands
 * every caller the same instance. Each load, pause and resume checks the context first, then goes
 * through Glide's request manager for that context, so requests follow that activity's lifecycle.
 * Album covers reuse the grid path.
 */
package lib.base.mix

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

/**
 * PictureSelector's images loaded through Glide. Loads for a finished or destroyed activity are
 * skipped.
 */
object PictureSelectEngine : ImageEngine {

    fun createGlideEngine(): ImageEngine = this

    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        // Glide.with throws for a destroyed activity, so the check must come before it.
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // override fixes the target size in pixels, so the image is decoded to fit maxWidth by
        // maxHeight.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
        loadGridImage(context, url, imageView)
    }

    override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context).load(url).override(GRID_SIZE, GRID_SIZE).centerCrop().into(imageView)
    }

    override fun pauseRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context).resumeRequests()
    }

    /**
     * Grid thumbnails are decoded and centre-cropped to 200 by 200 pixels.
     */
    private const val GRID_SIZE = 200
}
