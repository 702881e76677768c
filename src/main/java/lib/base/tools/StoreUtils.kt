/*
 * Offers a smaller typed key-value facade over the same default MMKV store, with getters that fall
 * back to MMKV's own defaults. It also has a helper that picks a writable folder for app files.
 */
package lib.base.tools

import android.os.Environment
import android.os.Parcelable
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import java.io.File

object StoreUtils {

    fun remove(key: String) = kv.removeValueForKey(key)

    fun put(key: String, value: String) = kv.encode(key, value)
    fun put(key: String, value: Parcelable) = kv.encode(key, value)
    fun put(key: String, value: Int) = kv.encode(key, value)
    fun put(key: String, value: Boolean) = kv.encode(key, value)

    inline fun <reified T : Parcelable?> getParcelable(key: String): T? = kv.decodeParcelable(key, T::class.java)
    /**
     * A null from decodeString becomes an empty string.
     */
    fun getString(key: String) = kv.decodeString(key) ?: ""
    fun getInt(key: String) = kv.decodeInt(key)
    fun getBoolean(key: String) = kv.decodeBool(key)
    val kv: MMKV = MMKV.defaultMMKV()

    fun fileProvider(): String = Utils.getApp().packageName + ".fileProvider"

    fun getAppDefaultExternalPath(): String {
        // When external storage is mounted, the path is a folder named bbx at the external storage
        // root, created if it is absent; otherwise it is the app cache directory.
        val path = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val batchSaveFolder: File = File(PathUtils.getExternalStoragePath(), "bbx")
            if (!batchSaveFolder.exists()) {
                batchSaveFolder.mkdirs()
            }
            batchSaveFolder.absolutePath
        } else {
            Utils.getApp().cacheDir.absolutePath
        }
        return path
    }

}
