/*
 * Builds an OkHttp request body holding JSON made from an optional object plus a key-value map.
 * Callers chain setObj and p, then complete() serializes both with GsonUtils once and caches the
 * bytes. contentLength, writeTo and toString call complete() themselves when nothing is cached
 * yet. Once bytes are cached, later p, setObj or remove calls leave them unchanged until
 * complete(true) or clear() runs.
 */
package lib.base.http

import android.text.TextUtils
import androidx.collection.ArrayMap
import com.blankj.utilcode.util.GsonUtils
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink

class BaseReqBody : RequestBody() {

    private var mByteCount = 0
    private var mContent: ByteArray? = null
    private val params = ArrayMap<String, Any?>()
    private var jsonObj: Any? = null

    override fun contentType(): MediaType {
        return MEDIA_TYPE.toMediaType()
    }

    override fun contentLength(): Long {
        generateContent()
        return mByteCount.toLong()
    }


    /**
     * Builds the content here, as contentLength() does, if complete() was not called first.
     */
    override fun writeTo(sink: BufferedSink) {
        generateContent()
        sink.write(mContent!!, 0, mByteCount)
    }

    fun containKey(key:String):Boolean{
        return params.containsKey(key)
    }

    val bodyContent:ByteArray?
        get(){
            return mContent
        }
    /**
     * Returns at once when bytes exist, unless createNewBody is true, which serializes the current
     * object and map again.
     */
    fun complete(createNewBody:Boolean=false):BaseReqBody{
        if (mContent!=null&&!createNewBody){
            return this
        }

        var jsonOfObj: String?=null
        var jsonOfParams: String?=null
        if (jsonObj!=null){
            jsonOfObj= GsonUtils.toJson(jsonObj)
        }

        jsonOfParams= GsonUtils.toJson(params)


        var newJson:String?=null
        // A serialized length above 2 means more than an empty "{}". For example, an empty map
        // gives "{}" and counts as absent.
        val hasObj:Boolean=(jsonOfObj?.length?:0)>2
        val hasMap:Boolean=(jsonOfParams?.length?:0)>2

        if(hasObj){
            if (hasMap){
                // Merges two JSON objects by dropping the object's closing brace and the map's
                // opening brace, so {"a":1} and {"b":2} become {"a":1,"b":2}.
                jsonOfObj= jsonOfObj!!.substring(0, jsonOfObj.length - 1)
                jsonOfParams= jsonOfParams!!.substring(1, jsonOfParams.length)
                newJson="$jsonOfObj,$jsonOfParams"
            }else{
                newJson=jsonOfObj
            }
        }else{
            // With no object, the map's JSON is used even when it is just "{}".
            newJson=jsonOfParams
        }


        mContent = newJson!!.toByteArray()
        mByteCount = mContent!!.size
        return this
    }

    fun setObj(value: Any): BaseReqBody {
        jsonObj= value
        return this
    }

    fun isObjJson():Boolean{
        return jsonObj!=null
    }

    fun p(key: String, value: Any?): BaseReqBody {
        // Empty keys are skipped here, though the map overload below adds any key.
        if (TextUtils.isEmpty(key)) {
            return this
        }
        params[key] = value
        return this
    }

    fun p(p: Map<String, Any?>): BaseReqBody {
        params.putAll(p)
        return this
    }

    fun clear(): BaseReqBody {
        params.clear()
        jsonObj =null
        mContent = null
        return this
    }

    fun getParam(key: String): Any {
        // Throws when the key is missing or maps to null.
        return params[key]!!
    }

    fun remove(key: String): BaseReqBody {
        params.remove(key)
        return this
    }

    private fun generateContent() {
        if (mContent == null) {
            complete()
        }
    }

    override fun toString(): String {
        generateContent()
        return String(mContent!!)
    }

    companion object {
        private const val MEDIA_TYPE = "application/json; charset=utf-8"
        private const val key_obj_to_json="key_obj_to_json"

        fun of(): BaseReqBody {
            return BaseReqBody()
        }
    }
}
