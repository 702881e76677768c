/*
 * Builds and runs one blocking OkHttp request, then parses the JSON reply into the concrete type a
 * subclass fixes for T. Callers chain put, post or get, and optionally setObjToJson, on one
 * instance before calling getReqResult. getReqResult reads mUrl, mIsPost, mParams and
 * needToJsonObj to pick a JSON POST, a form POST or a GET with query parameters. The parse target
 * is found by reflection on the generic superclass and loaded by class name. The other fields only
 * store callbacks and loading or error-display settings.
 */
package lib.base.http

import android.text.TextUtils
import androidx.collection.ArrayMap
import com.blankj.utilcode.util.GsonUtils
import kotlinx.coroutines.CoroutineScope
import lib.base.R
import lib.base.log.Timber
import lib.base.note.LoadingTypeNote
import lib.base.note.ReqErrorStatusNote
import lib.base.tools.BaseSizeUtils
import lib.base.tools.getStringRes
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import java.lang.reflect.ParameterizedType

/**
 * T is read from javaClass.genericSuperclass, so instances must come from a subclass that names a
 * concrete type, such as an object expression extending OutNetReqConfig<Foo>. If T is left as a
 * type variable, the cast or Class.forName fails.
 */
abstract class OutNetReqConfig<T>{
    lateinit var scope: CoroutineScope
    private val mParams = ArrayMap<String, Any>()
    private var mUrl = ""
    private  var mReqCb: ReqOut<T>?=null
    /**
     * Defaults to POST; post and get both overwrite it, so whichever of them is called last
     * decides the method.
     */
    private  var mIsPost: Boolean = true
    //是否通过json传输(不与put方式参数同时适用)
    private var needToJsonObj: Any? = null

    private val url: String
        get() = mUrl


    /**
     * execute() blocks the calling thread until the server answers. Any 2xx reply is parsed, and
     * any other status throws OutResponseException.
     */
    fun getReqResult(): T {
        Timber.d("getResult()..当前线程..11...Thread=${Thread.currentThread().name}  ")
        val b = Request.Builder()

            if (mIsPost) {
                // A JSON object takes priority, and mParams is then not sent at all. For GET the
                // JSON object is ignored.
                if (needToJsonObj != null) {
                    b.url(mUrl)
                            .post(
                                    BaseReqBody.of()
                                            .setObj(needToJsonObj!!)
                                            .complete()
                            )

                } else {
                    val body =
                        FormBody.Builder()
                    for ((key, value) in mParams) {
                        body.add(key, value.toString())
                    }
                    b.url(mUrl).post(body.build()) // Add post body to the request
                }
            } else {
                // toHttpUrl throws IllegalArgumentException for anything that is not an http or
                // https URL, including the default empty string.
                val httpGet = mUrl.toHttpUrl().newBuilder() // Create an HTTP URL
                for ((key, value) in mParams) {
                    httpGet.addQueryParameter(key, value.toString())
                }
                b.url(httpGet.build()) // Add query parameters to the URL
            }


        val res = RetrofitClient.okHttpClient.newCall(b.build()).execute()
        Timber.d("请求接口成功。。111。。code=${res.code}")
        val code = res.code
        val isSuccessful = res.isSuccessful
        if (code in 200..299) {
            if (isSuccessful) {
                val body = res.body!!
                val json = body.string()
                val type: ParameterizedType = javaClass.genericSuperclass as ParameterizedType //拿到实体 concreteClass

                // A plain class prints as "class a.Foo", while a parameterized type prints as
                // "a.Outer<a.Item>". substringAfter returns the string unchanged when "class " is
                // absent.
                val rawArgsType = type.actualTypeArguments[0].toString()

                // 拆分出外层类型与泛型参数, 例如 Outer<Inner> 中的 Outer 与 Inner
                val typeName = rawArgsType.substringAfter("class ")
                var baseVo = typeName
                var innerVo = ""
                val leftMidIndex = typeName.indexOf("<")
                // The name is split only when the first "<" is past index 1. For "a.Outer<a.Item>"
                // this gives baseVo "a.Outer" and innerVo "a.Item", with the final character
                // dropped as the closing ">".
                if (leftMidIndex > 1) {
                    baseVo = typeName.substring(0, leftMidIndex)
                    innerVo = typeName.substring(leftMidIndex + 1, typeName.length - 1)
                }








                Timber.d("请求接口。11。rawArgsType=$rawArgsType baseVo=$baseVo innerVo=$innerVo")



                return if (innerVo.isEmpty()) {
                        GsonUtils.fromJson<T>(json, Class.forName(baseVo))


                } else {
                    // Any generic inner name containing "List<" takes this path.
                    if (innerVo.contains("List<")) {
                        // Worked example: "java.util.List<? extends a.Item>" becomes
                        // "java.util.List<a.Item>", then "a.Item>" after the first "<", then
                        // "a.Item".
                        innerVo = innerVo.replace("? extends ", "").substringAfter("<").replace(">", "")

                        Timber.d("请求接口。222。rawArgsType=$rawArgsType baseVo=$baseVo innerVo=$innerVo")
                            // Parses as the base class parameterized by a list of the element
                            // class, e.g. a.Outer<List<a.Item>>.
                            GsonUtils.fromJson<T>(json, GsonUtils.getType(
                                Class.forName(
                                baseVo),
                                GsonUtils.getListType(Class.forName(innerVo))
                            )
                        )
                    } else {
                            // Expects exactly one non-list argument, so "a.Outer<a.Item>" parses
                            // as a.Outer<a.Item>.
                            GsonUtils.fromJson<T>(json, GsonUtils.getType(
                                Class.forName(
                                baseVo),
                                Class.forName(innerVo)
                            )
                        )
                    }
                }
            } else {
                // The message is formatted from base_k20 with the status code and reason phrase,
                // and the Response is attached for inspection.
                throw OutResponseException(
                    getStringRes(R.string.base_k20,res.code, res.message),
                    res
                )
            }
        } else {
            throw OutResponseException(
                getStringRes(R.string.base_k20,res.code, res.message),
                res
            )
        }
    }

    var voClass: Class<T>?=null


    /**
     * Copies every entry and overwrites existing keys; unlike the single put, empty values are
     * kept.
     */
    fun put(params: Map<String, String>): OutNetReqConfig<T> {
        for ((key, value) in params) {
            mParams[key] = value
        }

        return this
    }

    /**
     * Skips the pair when value is null or its toString() is empty, so optional fields can be
     * passed without checks.
     */
    fun put(key: String?, value: Any?): OutNetReqConfig<T> {
        if(!TextUtils.isEmpty(value?.toString())){
            mParams.put(key, value)
        }

        return this
    }

    fun post( url: String): OutNetReqConfig<T> {
        mUrl = url
        mIsPost = true
        return this
    }

    fun get( url: String): OutNetReqConfig<T> {
        mUrl = url
        mIsPost = false
        return this
    }

    /**
     * 通过json 传入参数
     */
    fun setObjToJson(value: Any):OutNetReqConfig<T>{
        needToJsonObj = value
        return this
    }


   fun setReqCb(cb: ReqOut<T>): OutNetReqConfig<T> {
        mReqCb = cb
        return this
    }
    /**
     * Throws NullPointerException when setReqCb has not been called.
     */
    fun getReqCb(): ReqOut<T> {
        return if(mReqCb!=null){
            mReqCb!!
        }else{
            throw NullPointerException("必须创建网络请求回调")
        }

    }

    var onSucceed: ((T)->Unit)?=null
    var onErrorByCode: ((Throwable,String?) -> Unit)?=null
    var onError: (() -> Unit)?=null

    var _marginLayoutTopPx: Int = 0
    fun hideErrorShow(){
        _showErrorMsgWay = ReqErrorStatusNote.status_by_no_show
    }
    fun hideLoading(){
        _showLoading=false
    }
    var isCancelException: Boolean? = null
    /**
     * Uses the top bar height as the margin when none is given.
     */
    fun showPageLoadingMarginTopBarHeight(marginTopPx:Int = BaseSizeUtils.defaultTopBarHeight){
        _marginLayoutTopPx = marginTopPx
        _loadingType = LoadingTypeNote.show_lottie_page_loading
    }

    /**
     * @param marginTopPx 距离布局顶部的高度
     */
    fun showPageLoading(marginTopPx:Int=0) {
        _marginLayoutTopPx = marginTopPx
        _loadingType = LoadingTypeNote.show_lottie_page_loading
    }

    /**
     * @param page 显示 page 的时候就是 true, 否则就是 false 显示默认的块load
     */
    fun showPageLoadingOrShowDefaultLoading(page: Boolean) {
        _loadingType = if(page) LoadingTypeNote.show_lottie_page_loading else LoadingTypeNote.show_default_loading_dialog
    }


    /**
     * 加载方式: 2 为 page 加载, -1 为默认加载
     */
    var _loadingType = LoadingTypeNote.show_default_loading_dialog
    /**
     * A bare showPageLoading() call resolves to this overload rather than the one with a default
     * margin, so _marginLayoutTopPx keeps its earlier value.
     */
    fun showPageLoading() {
        _loadingType = LoadingTypeNote.show_lottie_page_loading
    }

    /**
     * 错误提示方式: 1 为默认提示, 3 为不显示
     */
    var _showErrorMsgWay = ReqErrorStatusNote.status_by_toast

    var _showLoading = true

    /**
     * 声明一个变量为 String? 是说,我们可以对这个变量赋值一个 String? 值, 如果赋值 null, 那么在使用这个变量的地方需要小心补上
     * ?. 与 ?: 否则空指针报错
     */
    var _loadingText:String? = null

}
