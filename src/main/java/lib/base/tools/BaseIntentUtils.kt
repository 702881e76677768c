/*
 * Launches system intents: sharing a bitmap by first writing it as a JPEG under the app's external
 * files directory, and opening a URL with ACTION_VIEW.
 */
package lib.base.tools

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.PathUtils

import java.io.File

class BaseIntentUtils {

    companion object {


        //分享
        fun shareBitmapBySystem(bitmap: Bitmap?) {

            if (bitmap == null) {
                return
            }

            // The millisecond timestamp gives each share its own file name; nothing here deletes
            // earlier files.
            val descFile = File(PathUtils.getExternalAppFilesPath(), "${System.currentTimeMillis()}_share.jpg")
            // The final false tells ImageUtils not to recycle the bitmap, so the caller can still
            // use it.
            ImageUtils.save(bitmap, descFile, Bitmap.CompressFormat.JPEG, false)
            val intent = IntentUtils.getShareImageIntent(descFile)
            ActivityUtils.startActivity(intent)
        }

        fun goWeb(url: String) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            ActivityUtils.startActivity(intent)
        }

    }

}
