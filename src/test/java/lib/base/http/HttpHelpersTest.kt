/*
 * Tests the HTTP building blocks against a MockWebServer: the number type adapters, the per-call
 * timeout header, multipart file parts, BaseReqBody's JSON assembly, the type helpers and
 * HttpException. The base URL is pointed at the server before each test. api is a getter, so each
 * use goes through createApi after that has happened.
 */
package lib.base.http

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.io.File
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import lib.base.example.ExampleApp
import lib.base.ext.sdPathToPart
import lib.base.http.interceptor.BaseHttpUtils
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleApp::class)
class HttpHelpersTest {
    private val server = MockWebServer()
    private val api get() = createApi<DemoApi>()

    @Before
    fun setUp() {
        server.start()
        RetrofitClient.baseUrl = server.url("/").toString()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun numberAdaptersReadQuotedAndEmptyNumbers() {
        server.enqueue(MockResponse().setBody("""{"i":"","boxed":"","l":"123456789012"}"""))
        server.enqueue(MockResponse().setBody("""{"i":"12","l":""}"""))
        server.enqueue(MockResponse().setBody("""{"i":"x","l":1}"""))
        // Empty strings read as 0 for Int and as null for Int?. A quoted long is parsed as a
        // number, and the missing boxed field stays null.
        assertEquals(Nums(0, null, 123456789012L), api.nums().execute().body())
        assertEquals(Nums(12, null, 0L), api.nums().execute().body())
        // A quoted non-number is not turned into 0; Gson's syntax error comes through instead.
        assertTrue(runCatching { api.nums().execute() }.exceptionOrNull() is JsonSyntaxException)
    }

    @Test
    fun timeoutHeaderShortensTheCall() {
        server.enqueue(MockResponse().setBody("""{"i":1,"l":1}""").setHeadersDelay(1500, TimeUnit.MILLISECONDS))
        server.enqueue(MockResponse().setBody("""{"i":2,"l":2}""").setHeadersDelay(1500, TimeUnit.MILLISECONDS))
        // The server holds each reply's headers for 1.5s. A "1" header cuts this call off at one
        // second, while the call without the header waits long enough and gets the second reply,
        // with i = 2.
        assertTrue(runCatching { api.slow("1").execute() }.exceptionOrNull() is SocketTimeoutException)
        assertEquals(2, api.slow(null).execute().body()!!.i)
    }

    @Test
    fun sdPathToPartUploadsTheFile() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "a.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        server.enqueue(MockResponse().setBody("""{"i":1,"l":1}"""))
        api.upload(file.absolutePath.sdPathToPart()).execute()
        val body = server.takeRequest().body.readByteArray()
        // ISO-8859-1 maps each byte to one char, so the raw bytes 1, 2, 3 survive into the text.
        val text = String(body, Charsets.ISO_8859_1)
        assertTrue(text, text.contains("""Content-Disposition: form-data; name="file"; filename="a.png""""))
        assertTrue(text, text.contains("Content-Type: image/*\r\n"))
        // The file bytes sit between the blank line after the part headers and the closing CRLF.
        assertTrue(text.contains("\r\n\r\n\u0001\u0002\u0003\r\n"))
    }

    @Test
    fun baseReqBodyMergesObjectAndParams() {
        val body = BaseReqBody.of().setObj(Foo(1, "o")).p("k", 2).p("", 9)
        // The object's fields come first, then the added key; the entry with an empty key does not
        // appear.
        assertEquals("""{"id":1,"name":"o","k":2}""", body.toString())
        // the content is kept until complete(true) builds it anew
        body.p("late", 1)
        assertEquals("""{"id":1,"name":"o","k":2}""", body.complete().toString())
        assertEquals("""{"id":1,"name":"o","k":2,"late":1}""", body.complete(true).toString())
        assertEquals(body.toString().length.toLong(), body.contentLength())
        // the length is right before complete(), as a client reads it first
        assertEquals(7L, BaseReqBody.of().p("a", 1).contentLength())
        assertEquals("""{"a":null}""", BaseReqBody.of().p("a", null).toString())
        assertEquals("{}", BaseReqBody.of().toString())
    }

    @Test
    fun baseHttpUtilsAndHttpException() {
        val type = BaseHttpUtils.classToType(Resp::class.java, Foo::class.java)
        val resp: Resp<Foo> = Gson().fromJson("""{"status":1,"data":{"id":3}}""", type)
        assertEquals(Foo(3, null), resp.data)
        assertEquals(emptyList<Any>(), BaseHttpUtils.type2BasicType(object : TypeToken<List<String>>() {}.type))
        assertEquals("", BaseHttpUtils.type2BasicType(String::class.java))
        // Only list types and String get a default value; any other class gets null.
        assertNull(BaseHttpUtils.type2BasicType(Foo::class.java))

        val cause = IllegalStateException("io")
        val e = HttpException("wrapped", cause)
        assertEquals("wrapped", e.message)
        assertArrayEquals(cause.stackTrace, e.stackTrace)
    }
}
