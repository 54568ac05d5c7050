/*
 * Checks how SessionController registers and unregisters push tokens and blocks users, with the
 * network replaced by a stub. The config's request queue is a dynamic proxy of ServiceClient that
 * records each request and answers its callback at once with the current answer. So every call
 * completes on the spot, and a test can change answer between calls. Logging in means setting an
 * AuthUser with user_id "u1" as the config's session. Token results are read from a
 * DeviceTokenCache built on the same application context as the controller.
 */
package app.session

import android.content.Context
import android.net.ConnectivityManager
import api.request.ResultCallback
import app.cache3.DeviceTokenCache
import app.connection.ConnectionConfig
import app.core.SynchronizedListenerRegistry
import app.network.ServiceClient
import app.platform.Platform
import app.platform.Product
import app.platform.SdkInfo
import app.push.PushProvider
import app.push.PushTokenRegistrationStatus
import app.url.ApiRequest2
import app.util.Either
import app.util.Response2
import com.google.gson.JsonObject
import com.sendbird.android.auth.NetworkReceiver
import exception.SendbirdException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pushnotifications.PushRegisterRequest
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class SessionControllerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val config = ConnectionConfig(
        app, "app-id", "1.0", false, false,
        NetworkReceiver(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager), true,
        SdkInfo(Product.CHAT, Platform.ANDROID, "4.16.0"), SynchronizedListenerRegistry()
    )
    /**
     * Every request sent through the queue, in order, so a test can inspect the last one.
     */
    private val sent = mutableListOf<ApiRequest2>()
    /**
     * What the stub answers to each send; tests swap in a Failure to get a refusal.
     */
    private var answer: Response2<JsonObject> = Response2.Success(JsonObject())
    private val controller = SessionController(app, config) {}
    private val tokens = DeviceTokenCache(app)

    init {
        // The request queue answers each send at once with [answer] and keeps the request.
        config.requestQueue = Proxy.newProxyInstance(
            ServiceClient::class.java.classLoader, arrayOf(ServiceClient::class.java)
        ) { _, method, args ->
            require(method.name == "send" && args.size == 3) { "unexpected call ${method.name}" }
            // The stub takes the request from send's first argument and the callback from its
            // third, and ignores the second.
            sent.add(args[0] as ApiRequest2)
            @Suppress("UNCHECKED_CAST")
            (args[2] as ResultCallback<JsonObject>).onResult(answer)
            null
        } as ServiceClient
    }

    private fun login() {
        // With this session set, the controller sends requests instead of answering PENDING.
        config.session = AuthUser(config, JsonObject().apply { addProperty("user_id", "u1") })
    }

    @Test
    fun pushTokenRegistrationWaitsForAUserAndKeepsOnlyAcceptedTokens() {
        var status: PushTokenRegistrationStatus? = null
        controller.registerPushToken(PushProvider.GCM, "t1", false, false, false) { s, _ -> status = s }
        // With no logged-in user, registration answers PENDING at once and sends nothing.
        assertEquals(PushTokenRegistrationStatus.PENDING, status)
        assertTrue(sent.isEmpty())

        login()
        controller.registerPushToken(PushProvider.GCM, "t1", false, false, false) { s, _ -> status = s }
        controller.registerPushToken(PushProvider.GCM, "t2", false, false, false) { s, _ -> status = s }
        // status holds the result of the last call, the one for "t2".
        assertEquals(PushTokenRegistrationStatus.SUCCESS, status)
        assertTrue(sent.last() is PushRegisterRequest)
        // Both accepted tokens are kept in the cache under GCM.
        assertEquals(setOf("t1", "t2"), tokens.getTokens(PushProvider.GCM))

        // A unique registration replaces the user's other tokens; a refused one changes nothing.
        controller.registerPushToken(PushProvider.GCM, "t3", true, false, false) { s, _ -> status = s }
        // Registering "t3" with the first flag set to true leaves only "t3" in the cache.
        assertEquals(setOf("t3"), tokens.getTokens(PushProvider.GCM))
        // From here on, each send fails with this exception.
        val refused = SendbirdException("refused", 400111)
        answer = Response2.Failure(refused)
        var error: SendbirdException? = null
        controller.registerPushToken(PushProvider.GCM, "t4", false, false, false) { s, e -> status = s; error = e }
        assertEquals(PushTokenRegistrationStatus.ERROR, status)
        // The callback receives the very exception object carried by the failed response.
        assertSame(refused, error)
        // The refused "t4" never reaches the cache.
        assertEquals(setOf("t3"), tokens.getTokens(PushProvider.GCM))
    }

    @Test
    fun unregisteringRemovesTheTokensFromTheCache() {
        login()
        // Tokens are put straight into the cache, so this test does not depend on registration.
        tokens.addTokens(PushProvider.GCM, listOf("a", "b"))
        tokens.addTokens(PushProvider.HMS, listOf("h"))
        // result starts non-null, so a null afterward shows the callback ran and reported no
        // error.
        var result: SendbirdException? = SendbirdException("not called")
        controller.unregisterPushToken(PushProvider.GCM, "a") { result = it }
        assertNull(result)
        // Only "a" is removed, and only under GCM.
        assertEquals(setOf("b"), tokens.getTokens(PushProvider.GCM))

        controller.unregisterAllPushTokens { result = it }
        assertNull(result)
        // unregisterAllPushTokens empties the cache for both GCM and HMS.
        assertTrue(tokens.getTokens(PushProvider.GCM).isEmpty() && tokens.getTokens(PushProvider.HMS).isEmpty())
    }

    @Test
    fun blockUserAnswersTheBlockedUserOrTheError() {
        login()
        // The reply's user_id becomes the blocked user's id.
        answer = Response2.Success(JsonObject().apply { addProperty("user_id", "u2") })
        var result: Either<AuthUser, SendbirdException>? = null
        controller.blockUser("u2") { result = it }
        // Success comes back as Left, holding an AuthUser built from the reply.
        assertEquals("u2", (result as Either.Left).value.userId)

        val failure = SendbirdException("no such user", 400201)
        answer = Response2.Failure(failure)
        controller.blockUser("u3") { result = it }
        // Failure comes back as Right, holding the same exception object the queue answered with.
        assertSame(failure, (result as Either.Right).value)
    }
}
