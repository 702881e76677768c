/*
 * Builds the apk folder path under the app's external data directory and creates the folder if it
 * is missing, on every read.
 */
package lib.base.tools

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils

import java.io.File

class BasePathUtils {

    companion object {

        //apk下载路径
        val apkDownloadPath: String get() {
            val path = PathUtils.getExternalAppDataPath() + File.separator + "apk"
            FileUtils.createOrExistsDir(path)
            return path
        }

    }

}
