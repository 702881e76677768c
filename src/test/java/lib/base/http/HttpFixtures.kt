/*
 * Shared fixtures for the HTTP tests: reply models, a Retrofit service, a view model that records
 * what the base view model emits, and a helper that pumps the main looper until a condition holds.
 */
package lib.base.http

import android.os.Looper
import lib.base.CoreViewModel
import lib.base.PageStatusEvent
import okhttp3.MultipartBody
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/** What an app declares: its reply models and a Retrofit service on IApi. */
data class Foo(val id: Int, val name: String?)
data class Item(val n: Int)
data class ItemList(val n: Int)
data class Resp<T>(val status: Int, val code: String?, val msg: String?, val data: T?)
data class Nums(val i: Int, val boxed: Int?, val l: Long)

interface DemoApi : IApi {
    @GET("foo")
    suspend fun foo(@Query("id") id: Int): Resp<Foo>

    @GET("nums")
    fun nums(): Call<Nums>

    @GET("slow")
    fun slow(@Header("ktts") seconds: String?): Call<Nums>

    @Multipart
    @POST("up")
    fun upload(@Part part: MultipartBody.Part): Call<Nums>
}

/** An app's view model that records the page events and the error hook. */
class RecVm : CoreViewModel() {
    val events = ArrayList<PageStatusEvent>()
    val hooked = ArrayList<Pair<Throwable, Int>>()

    init {
        // observeForever needs no lifecycle owner, so every page status event is captured from
        // construction on.
        pageStatusEvent.observeForever { events += it }
    }

    val statuses get() = events.map { it.status }

    /**
     * Collects each reported error together with the status number it came with.
     */
    override fun onReqErrorHandlerException(e: Throwable, errorStatus: Int) {
        hooked += e to errorStatus
    }
}

/** Runs the main looper until [done], for work that OkHttp or Dispatchers.IO finish on their threads. */
fun waitMain(done: () -> Boolean) {
    // Fails after ten seconds. Each pass sleeps 5ms so background threads can progress, then idles
    // the main looper so the callbacks they post to it run.
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
