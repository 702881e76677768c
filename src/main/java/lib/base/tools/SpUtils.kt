/*
 * Wraps the process-wide default MMKV store in typed put and get calls. Each put overload forwards
 * to kv.encode, and each getter forwards to the matching kv.decode call with a default the caller
 * can supply. The store is fetched once, when the object is first used, so every caller shares it.
 */
package lib.base.tools

import android.os.Parcelable
import androidx.collection.ArraySet
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV

object SpUtils {

    fun remove(vararg keys: String) = kv.removeValuesForKeys(keys)

    fun put(key: String, value: String) = kv.encode(key, value)
    fun put(key: String, value: Parcelable) = kv.encode(key, value)
    fun put(key: String, value: Int) = kv.encode(key, value)
    fun put(key: String, value: Long) = kv.encode(key, value)
    fun put(key: String, value: Boolean) = kv.encode(key, value)
    fun put(key: String, value: Set<String>) = kv.encode(key, value)

    /**
     * The reified T supplies the class to decode into, so callers write getParcelable<Type>(key).
     */
    inline fun <reified T : Parcelable?> getParcelable(key: String): T? = kv.decodeParcelable(key, T::class.java)
    /**
     * A null from decodeString becomes an empty string, so this never returns null.
     */
    fun getString(key: String, defaultValue: String = "") = kv.decodeString(key, defaultValue) ?: ""
    fun getLong(key: String, defaultValue: Long = 0) = kv.decodeLong(key, defaultValue)
    fun getDouble(key: String, defaultValue: Double = 0.0) = kv.decodeDouble(key, defaultValue)
    fun getFloat(key: String, defaultValue: Float = 0f) = kv.decodeFloat(key, defaultValue)
    fun getInt(key: String, defaultValue: Int = 0) = kv.decodeInt(key, defaultValue)
    fun getStringSet(key: String) = ArraySet(kv.decodeStringSet(key))
    fun getBoolean(key: String, defaultValue: Boolean = false) = kv.decodeBool(key, defaultValue)

    val kv: MMKV = MMKV.defaultMMKV()

    fun fileProvider(): String = Utils.getApp().packageName + ".fileProvider"

}
