/*
 * Tests sendRequest, the coroutine path where an app's suspend call to a Retrofit service runs in
 * the view model's scope. It covers success delivery, error routing with app codes, cancellation,
 * the block form with a custom scope, launchBackgroundThread, and net on a page whose closing ends
 * the request. Page status events are read through RecVm.
 */
package lib.base.http

import android.os.Looper
import android.widget.TextView
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import lib.base.R
import lib.base.example.ExampleApp
import lib.base.example.ExampleFrag
import lib.base.ext.net
import lib.base.ui.ContainerFragAct
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleApp::class)
class SendRequestTest {
    private val server = MockWebServer()
    /**
     * A reply the api lambdas accept: status 1, with a Foo in data.
     */
    private val ok = """{"status":1,"data":{"id":7,"name":"a"}}"""

    @Before
    fun setUp() {
        server.start()
        RetrofitClient.baseUrl = server.url("/").toString()
    }

    @After
    fun tearDown() = server.shutdown()

    /** An app's call: the Retrofit service's reply reaches onSucceed, the loading dialog comes and goes. */
    @Test
    fun sendRequestDeliversTheParsedBody() {
        server.enqueue(MockResponse().setBody(ok))
        val vm = RecVm()
        var got: Foo? = null
        var completed = false
        vm.sendRequest<Foo>(null) {
            // The lambda runs the suspend service call and returns its data, which becomes the
            // value onSucceed receives.
            api = { createApi<DemoApi>().foo(7).data!! }
            onSucceed = { got = it }
            onComplete = { completed = true }
        }
        waitMain { completed }
        assertEquals(Foo(7, "a"), got)
        assertEquals("/foo?id=7", server.takeRequest().path)
        assertEquals(listOf(-1, 1), vm.statuses)
    }

    @Test
    fun errorsReachOnErrorWithTheAppsCode() {
        server.enqueue(MockResponse().setBody("""{"status":0,"code":"E42","msg":"bad"}"""))
        server.enqueue(MockResponse().setResponseCode(500))
        val vm = RecVm()
        val byCode = ArrayList<Pair<Throwable, String?>>()
        var errors = 0
        var completes = 0
        for (i in 1..2) {
            vm.sendRequest<Foo>(null) {
                showPageLoading(12)
                hideErrorShow()
                // The lambda turns a non-1 status into AppReqStatusFalseException, so the server's
                // code and msg reach onErrorByCode as the app code.
                api = {
                    val r = createApi<DemoApi>().foo(i)
                    if (r.status != 1) throw AppReqStatusFalseException(r.code, r.msg)
                    r.data!!
                }
                onSucceed = { throw AssertionError("no success expected") }
                onError = { errors++ }
                onErrorByCode = { e, code -> byCode += e to code }
                onComplete = { completes++ }
            }
            // Each round waits for its own onComplete, so the two enqueued replies go to the
            // requests in order: the JSON error to i = 1, and the 500 to i = 2.
            waitMain { completes == i }
        }
        assertEquals(2, errors)
        assertEquals("E42", byCode[0].second)
        assertEquals("bad", (byCode[0].first as AppReqStatusFalseException).errorMsg)
        // An HTTP 500 surfaces as Retrofit's HttpException, which has no app code.
        assertEquals(500, (byCode[1].first as retrofit2.HttpException).code())
        assertNull(byCode[1].second)
        // The error hook also sees both failures, each with status 3.
        assertEquals(listOf(3, 3), vm.hooked.map { it.second })
        // page loading with its top margin, then status 5 after each failure
        assertEquals(listOf(2, 5, 2, 5), vm.statuses)
        assertEquals(12, vm.events[0].marginTopPx)
    }

    @Test
    fun cancellingSkipsOnErrorAndOnComplete() {
        // NO_RESPONSE keeps the request open, so the call is still in flight when the job is
        // cancelled.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        val vm = RecVm()
        var called = false
        val job = vm.sendRequest<Foo>(null) {
            hideLoading()
            api = { createApi<DemoApi>().foo(3).data!! }
            onError = { called = true }
            onErrorByCode = { _, _ -> called = true }
            onComplete = { called = true }
        }
        // Cancel only after the server has the request, so the cancellation hits a running call.
        waitMain { server.requestCount == 1 }
        job.cancel()
        waitMain { vm.hooked.isNotEmpty() }
        // Cancellation reaches the error hook but none of the app callbacks, and with hideLoading
        // no status event is sent.
        assertTrue(vm.hooked.single().first is CancellationException)
        assertFalse(called)
        assertEquals(emptyList<Int>(), vm.statuses)
    }

    @Test
    fun blockFormAndBackgroundThread() {
        server.enqueue(MockResponse().setBody(ok))
        val vm = RecVm()
        // The test's own scope, on the main dispatcher, is used in place of the view model's.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        var got: Foo? = null
        val codes = ArrayList<String?>()
        var completes = 0
        // In the block form the trailing lambda does the work directly and the middle one only
        // configures callbacks, so nothing is passed to onSucceed.
        vm.sendRequest(scope, { onComplete = { completes++ } }) { got = createApi<DemoApi>().foo(1).data }
        waitMain { completes == 1 }
        vm.sendRequest(scope, {
            showPageLoading()
            onErrorByCode = { _, c -> codes.add(c) }
            onComplete = { completes++ }
        }) { throw AppReqStatusFalseException("E1", "m") }
        waitMain { completes == 2 }
        assertEquals(Foo(7, "a"), got)
        assertEquals(listOf<String?>("E1"), codes)
        // -1 and 1 come from the first, default request; 2 and 5 come from the page-loading
        // request that failed.
        assertEquals(listOf(-1, 1, 2, 5), vm.statuses)

        var worker: String? = null
        var finallyOnMain: Boolean? = null
        // The block runs on a coroutine worker thread and its error is swallowed; the first lambda
        // then runs back on the main looper.
        vm.launchBackgroundThread({ finallyOnMain = Looper.myLooper() == Looper.getMainLooper() }) {
            worker = Thread.currentThread().name
            error("swallowed")
        }
        waitMain { finallyOnMain != null }
        assertTrue(finallyOnMain!!)
        assertTrue(worker!!, worker!!.startsWith("DefaultDispatcher"))
    }

    /** `net` on a page runs on the page's view model and scope: its loading shows there, and closing the page cancels it. */
    @Test
    fun netOnAPageFollowsThePage() {
        // Each reply waits 200ms, so the loading text can be checked before the first request
        // finishes.
        server.enqueue(MockResponse().setBody(ok).setHeadersDelay(200, TimeUnit.MILLISECONDS))
        server.enqueue(MockResponse().setBody(ok).setHeadersDelay(200, TimeUnit.MILLISECONDS))
        ExampleFrag.open("t")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val ctl = Robolectric.buildActivity(ContainerFragAct::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val frag = ctl.get().supportFragmentManager.fragments.single() as ExampleFrag
        var got: Foo? = null
        // net uses the page's view model, so its loading dialog shows _loadingText in the page's
        // tvTitle.
        frag.net<Foo> {
            _loadingText = "请求中"
            api = { createApi<DemoApi>().foo(1).data!! }
            onSucceed = { got = it }
        }
        assertEquals("请求中", ctl.get().findViewById<TextView>(R.id.tvTitle).text.toString())
        waitMain { got != null }

        var called = false
        frag.net<Foo> {
            api = { createApi<DemoApi>().foo(2).data!! }
            onSucceed = { called = true }
            onComplete = { called = true }
        }
        waitMain { server.requestCount == 2 }
        // The page is destroyed only after the second request has reached the server. The test
        // then keeps pumping for 600ms, past the 200ms reply delay, and no callback runs because
        // closing the page cancelled the request.
        ctl.pause().stop().destroy()
        val end = System.currentTimeMillis() + 600
        waitMain { System.currentTimeMillis() > end }
        assertFalse(called)
    }
}
