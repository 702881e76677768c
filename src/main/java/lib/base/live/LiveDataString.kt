/*
 * String LiveData that never stores null, can be written from any thread, and reads back trimmed
 * text, falling back to a configurable default when that text is empty. A separate raw text is
 * kept alongside and never affects the observed value.
 */
package lib.base.live

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ThreadUtils

open class LiveDataString : MutableLiveData<String> {

    constructor(v: String?) : super(v ?: "")
    constructor() : super("")


    private var rawData: String? = null
    private var mDefaultTextIfEmpty: String? = null

    fun setDefaultTextIfEmpty(data: String?): LiveDataString {
        this.mDefaultTextIfEmpty = data;return this
    }

    fun setRawText(data: String?): LiveDataString {
        this.rawData = data;return this
    }

    val rawText get() = this.rawData ?: ""

    val length get() = this.value!!.length

    override fun postValue(value: String?) {
        super.postValue(value ?: "")
    }

    override fun setValue(value: String?) {

        // Off the main thread the write is posted, so the new value is not readable right away.
        if (ThreadUtils.isMainThread()) {
            super.setValue(value ?: "")
        } else {
            super.postValue(value ?: "")
        }
    }

    override fun getValue(): String? = get()

    fun clear() {
        this.setValue("")
    }

    fun set(v: String?) {
        setValue(v ?: "")
    }


    // 去除首尾空白后为空时返回默认文本
    fun get(): String {
        val data = super.getValue()?.trim()
        if (!data.isNullOrEmpty()) {
            return data
        }
        return mDefaultTextIfEmpty ?: ""
    }

    /**
     * Goes through get, so with default text "N/A" and a stored value of "  " this reports false;
     * length and toString see the default the same way.
     */
    val isEmpty get() = TextUtils.isEmpty(this.value!!.trim())
    val isNotEmpty get() = !this.isEmpty

    override fun toString(): String {
        return this.value!!
    }
}
