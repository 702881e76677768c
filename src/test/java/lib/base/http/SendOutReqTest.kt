/*
 * Drives sendOutReq, which sends requests to full URLs through its own builder instead of a
 * Retrofit service. The tests check the wire format, the parsed replies and the page status
 * events. Each test waits with waitMain, because the reply is finished on OkHttp's threads and the
 * callbacks only run once the main looper is idled.
 */
package lib.base.http

import lib.base.example.ExampleApp
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleApp::class)
class SendOutReqTest {
    private val server = MockWebServer()

    @Before
    fun setUp() = server.start()

    @After
    fun tearDown() = server.shutdown()

    private fun url(path: String) = server.url(path).toString()

    @Test
    fun getWithQueryParsesIntoFoo() {
        server.enqueue(MockResponse().setBody("""{"id":5,"name":"x"}"""))
        val vm = RecVm()
        var got: Foo? = null
        vm.sendOutReq<Foo>(null) {
            get(url("/foo"))
            put("id", 5)
            put("blank", "")
            put("none", null)
            onSucceed = { got = it }
        }
        waitMain { got != null }
        assertEquals(Foo(5, "x"), got)
        val r = server.takeRequest()
        assertEquals("GET", r.method)
        // The blank and null values are left out of the query, so only id reaches the server.
        assertEquals("/foo?id=5", r.path)
        assertEquals(listOf(-1, 1), vm.statuses)
    }

    @Test
    fun postFormAndJsonParseGenericReplies() {
        server.enqueue(MockResponse().setBody("""{"status":1,"data":{"id":2,"name":"f"}}"""))
        server.enqueue(MockResponse().setBody("""{"status":1,"data":[{"n":1},{"n":2}]}"""))
        val vm = RecVm()
        var one: Resp<Foo>? = null
        var list: Resp<List<Item>>? = null
        vm.sendOutReq<Resp<Foo>>(null) {
            post(url("/form"))
            // In a form post the blank value is kept, so the body reads a=1&b=.
            put(mapOf("a" to "1", "b" to ""))
            onSucceed = { one = it }
        }
        waitMain { one != null }
        vm.sendOutReq<Resp<List<Item>>>(null) {
            post(url("/json"))
            put("ignored", "1")
            // The object replaces the put parameters as the JSON body, so ignored never reaches
            // the server.
            setObjToJson(Foo(1, "j"))
            onSucceed = { list = it }
        }
        waitMain { list != null }
        // a plain class whose name holds "List" is no list
        server.enqueue(MockResponse().setBody("""{"status":1,"data":{"n":3}}"""))
        var named: Resp<ItemList>? = null
        vm.sendOutReq<Resp<ItemList>>(null) {
            get(url("/named"))
            onSucceed = { named = it }
        }
        waitMain { named != null }

        assertEquals(Foo(2, "f"), one!!.data)
        // The element type of the generic reply is kept, so the list holds Item objects and not
        // maps.
        assertEquals(listOf(Item(1), Item(2)), list!!.data)
        assertEquals(ItemList(3), named!!.data)
        // Requests are taken in the order they were sent: the form post first, then the JSON post.
        val form = server.takeRequest()
        assertEquals("POST", form.method)
        assertEquals("a=1&b=", form.body.readUtf8())
        val json = server.takeRequest()
        assertEquals("""{"id":1,"name":"j"}""", json.body.readUtf8())
        assertEquals("application/json; charset=utf-8", json.getHeader("Content-Type"))
    }

    @Test
    fun non2xxGivesOutResponseException() {
        server.enqueue(MockResponse().setResponseCode(404))
        val vm = RecVm()
        val errors = ArrayList<Pair<Throwable, String?>>()
        // an app's callback object: only onError is overridden, the others stay no-ops
        val cb = object : IReqCallback<Foo> {
            override fun onError(e: Throwable, errorCode: String?) {
                errors += e to errorCode
            }
        }
        var onError = 0
        vm.sendOutReq<Foo>(null) {
            get(url("/missing"))
            showPageLoading(4)
            // Method references bind the callback object's no-op onSucceed and its onError into
            // the builder's slots.
            onSucceed = cb::onSucceed
            onErrorByCode = cb::onError
            this.onError = { onError++ }
        }
        // onError is counted separately from onErrorByCode, so the wait ends once the failure path
        // has run.
        waitMain { onError == 1 }
        val e = errors.single().first as OutResponseException
        // The message is the error string resource filled with the status code and MockWebServer's
        // reason phrase for a 404.
        assertEquals("请求失败（404）：Client Error", e.message)
        assertEquals(404, e.response.code)
        // A transport error carries no app error code.
        assertNull(errors.single().second)
        assertEquals(listOf(2, 5), vm.statuses)
        // The first event carries the top margin passed to showPageLoading.
        assertEquals(4, vm.events[0].marginTopPx)
    }

    @Test
    fun reqOutDrivesTheLoadingEventAndCarriesCallbacks() {
        val vm = RecVm()
        val out = ReqOut<Foo>().setShowPageLoading(8).setLoadingText("t")
        vm.showLoadingDialog(out)
        // false goes back to the dialog style and keeps the margin
        vm.showLoadingDialog(out.setShowPageLoading(false))
        vm.showLoadingDialog(ReqOut<Foo>().setHideLoading())
        // Three calls give only two events, because the hide-loading request emits none.
        assertEquals(listOf(2, -1), vm.statuses)
        assertEquals(listOf(8, 8), vm.events.map { it.marginTopPx })
        assertEquals("t", vm.events[0].dialogTipText)

        var got: Foo? = null
        val cb = ReqCallback.onSuccess<Foo> { got = it }.onComplete { }
        // With no success handler set, invoking it does nothing.
        ReqCallback<Foo>().invokeOnSuccess(Foo(0, null))
        cb.invokeOnSuccess(Foo(1, "r"))
        assertEquals(Foo(1, "r"), got)
        val config = object : OutNetReqConfig<Foo>() {}
        // A config with no callback set throws instead of returning null.
        assertTrue(runCatching { config.getReqCb() }.exceptionOrNull() is NullPointerException)
    }
}
