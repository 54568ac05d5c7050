/*
 * Robolectric tests of HttpRequestExecutor with an OkHttpClient whose interceptor never reaches
 * the network: it records each request and answers with the current answer and status fields. Each
 * executor gets a base URL, one extra header, an optional session key and a StatSender whose send
 * function throws. The tests check the parsed result, the request sent and the exception raised
 * for each failure.
 */
package http

import android.net.ConnectivityManager
import app.connection.ConnectionConfig
import app.core.SynchronizedListenerRegistry
import app.platform.Platform
import app.platform.Product
import app.platform.SdkInfo
import app.stats.StatSender
import app.url.BodyRequest
import com.sendbird.android.auth.NetworkReceiver
import exception.MalformedDataException
import exception.SendbirdException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HttpRequestExecutorTest {
    private val seen = mutableListOf<Request>()
    private var answer = """{"ok": 1}"""
    private var status = 200

    /**
     * The interceptor builds the response itself, so changing answer and status between calls
     * changes what the next call receives.
     */
    private val client = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
        seen += chain.request()
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status).message("x")
            .body(answer.toResponseBody("application/json".toMediaType())).build()
    }).build()

    private val config = RuntimeEnvironment.getApplication().let { app ->
        ConnectionConfig(
            app, "app-id", null, false, false,
            NetworkReceiver(app.getSystemService(ConnectivityManager::class.java)!!), false,
            SdkInfo(Product.CHAT, Platform.ANDROID, "1.0.0"), SynchronizedListenerRegistry()
        )
    }
    private val request = object : BodyRequest { override val url = "/v3/things" }

    /**
     * keyRequired defaults to true, so executor(null) exercises the missing-key path.
     */
    private fun executor(sessionKey: String?, keyRequired: Boolean = true) = HttpRequestExecutor(
        request, config, client, "https://chat.test/", mapOf("X-Extra" to "1"), keyRequired, sessionKey,
        StatSender(config, sendStat = { throw UnsupportedOperationException() })
    )

    @Test
    fun answerIsTheServersObjectAndTheCallCarriesKeyAndHeaders() {
        // The path and query are appended to the base URL, the key travels as Session-Key and the
        // extra header is kept.
        assertEquals(1, executor("key-1").get("/v3/things?limit=2").get("ok").asInt)
        val sent = seen.single()
        assertEquals("https://chat.test/v3/things?limit=2", sent.url.toString())
        assertEquals("GET", sent.method)
        assertEquals("key-1", sent.header("Session-Key"))
        assertEquals("1", sent.header("X-Extra"))
    }

    @Test
    fun errorsBecomeExceptionsWithTheServersCode() {
        try {
            // A required key that is missing gives code 800101 before any request is made, as the
            // empty seen list shows.
            executor(null).post("/v3/things", null)
            fail("a required session key is missing")
        } catch (e: SendbirdException) {
            assertEquals(800101, e.code)
            assertTrue(seen.isEmpty())
        }

        // A 400 with an error body yields that body's code and message. A 503 without a code uses
        // the HTTP status as the code. A 200 whose body is not JSON gives MalformedDataException
        // with 800130.
        answer = """{"error": true, "message": "bad channel", "code": 400201}"""
        status = 400
        try {
            executor(null, keyRequired = false).get("/v3/things")
            fail("the server answered an error")
        } catch (e: SendbirdException) {
            assertEquals(400201, e.code)
            assertEquals("bad channel", e.message)
        }

        answer = """{"message": "busy"}"""
        status = 503
        try {
            executor("k").get("/v3/things")
            fail("the server answered 503")
        } catch (e: SendbirdException) {
            assertEquals(503, e.code)
        }

        answer = "<html>"
        status = 200
        try {
            executor("k").delete("/v3/things", null)
            fail("the answer is not JSON")
        } catch (e: MalformedDataException) {
            assertEquals(800130, e.code)
        }
    }
}
