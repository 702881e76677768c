/*
 * Saves a drawable to the public photo gallery as a JPEG at quality 90, after storage permission,
 * and reports whether a file was produced.
 */
package lib.base.tools

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.core.util.Consumer

import com.blankj.utilcode.util.ImageUtils

class BaseDrawableUtils {

    companion object {

        //保存到公共图库
        fun save2Album(drawable: Drawable, successCb: Consumer<Boolean>) {
            val act = UIUtils.getTopActivityOrApp()
            // Only a full storage grant runs this block, so successCb is not called on denial.
            BasePermissionUtils.openStorage(act) {
                val bitmap = ImageUtils.drawable2Bitmap(drawable)
                val file = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG, 90)
                successCb.accept(file != null)
            }
        }

    }

}
