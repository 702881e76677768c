/*
 * Keeps one OkHttpClient for the app and makes Retrofit services on it. The client is built when
 * the object is first used, with the timeout interceptor and the platform trust store. getApi
 * builds a new Retrofit on each call, reading baseUrl at that moment. Its Gson registers the Int
 * and Long adapters for both boxed and primitive fields.
 */
package lib.base.http

import com.google.gson.GsonBuilder
import lib.base.http.interceptor.DynamicTimeoutInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * 全局共用一个 OkHttpClient; Retrofit 接口由 [getApi] 创建
 */
object RetrofitClient {

    /**
     * 接口的根地址, app 启动时设置
     */
    var baseUrl = ""

    @JvmField
    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(DynamicTimeoutInterceptor())
        .apply { initSslSecure(this) }
        .build()

    // 数字字段兼容 "12" 与 "", 空串读为 null
    private val gson = GsonBuilder()
        .registerTypeAdapter(Int::class.javaObjectType, IntTypeAdapter())
        .registerTypeAdapter(Int::class.javaPrimitiveType, IntTypeAdapter())
        .registerTypeAdapter(Long::class.javaObjectType, LongTypeAdapter())
        .registerTypeAdapter(Long::class.javaPrimitiveType, LongTypeAdapter())
        .create()

    fun getOkHttpClient() = okHttpClient

    /**
     * baseUrl must hold a full URL by now: Retrofit parses it here and rejects a base whose path
     * does not end in '/'.
     */
    fun <T> getApi(clazz: Class<T>): T = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(clazz)

    /**
     * https 使用系统信任的证书 (TLS)
     */
    fun initSslSecure(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's default trusted certificates.
        tmf.init(null as KeyStore?)
        // first throws NoSuchElementException if no X509TrustManager is returned.
        val trustManager = tmf.trustManagers.first { it is X509TrustManager } as X509TrustManager
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf(trustManager), null)
        return builder.sslSocketFactory(sslContext.socketFactory, trustManager)
    }
}
