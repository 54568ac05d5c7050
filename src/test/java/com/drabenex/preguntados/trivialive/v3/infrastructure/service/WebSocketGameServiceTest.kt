/*
 * Checks WebSocketGameService.joinGame against a fake socket that plays back a fixed list of text
 * messages. Each message is parsed with EventDataParser and passed by its "type" to a handler map.
 * Each handler adds its type and data to a shared list, which gives the order of dispatch. The
 * headers passed to connect are recorded, so the test can check the cookie and the game id sent.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.service

import com.drabenex.preguntados.socket.core.domain.SocketService
import com.drabenex.preguntados.trivialive.v3.core.service.InvalidSocketMessageException
import com.drabenex.preguntados.trivialive.v3.infrastructure.service.handler.MessageHandler
import com.drabenex.preguntados.trivialive.v3.infrastructure.tracker.ConnectivityAnalytics
import com.google.gson.Gson
import com.google.gson.JsonElement
import io.reactivex.Completable
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebSocketGameServiceTest {

    /**
     * connect records the headers and never calls the result callback; send, close and cancel
     * complete at once.
     */
    private class FakeSocket(private val messages: List<String>) : SocketService {
        val headers = mutableListOf<Map<String, String>>()
        override fun connect(url: String, headers: Map<String, String>, result: () -> Unit): Observable<String> {
            this.headers += headers
            // fromIterable emits every message on the subscribing thread and then completes, which
            // is what lets joinGame complete within test().
            return Observable.fromIterable(messages)
        }
        override fun send(message: String): Completable = Completable.complete()
        override fun close(): Completable = Completable.complete()
        override fun cancel(): Completable = Completable.complete()
    }

    private val received = mutableListOf<Pair<String, JsonElement>>()
    private val handlers = mapOf(
        "NEW_ROUND" to MessageHandler { received += "NEW_ROUND" to it },
        "ROUND_RESULT" to MessageHandler { received += "ROUND_RESULT" to it }
    )
    /**
     * Built from an empty list, with connectivity analytics whose listener ignores every call.
     */
    private val retryPolicy = JoinGameRetryPolicy(emptyList(), ConnectivityAnalytics(AlwaysConnectedStatus()) { _, _ -> })

    private fun service(socket: SocketService) =
        WebSocketGameService(socket, "ws://localhost", "session", EventDataParser(Gson()), handlers, retryPolicy)

    @Test
    fun `joining hands each message to the handler of its type and drops unknown types`() {
        val socket = FakeSocket(listOf(
            """{"type":"NEW_ROUND","data":{"round_number":1}}""",
            """{"type":"PING","data":{}}""",
            """{"type":"ROUND_RESULT","data":{"round_number":1}}"""
        ))

        service(socket).joinGame(42).test().assertComplete()

        // PING has no handler in the map, so it is skipped without failing the join.
        assertEquals(listOf("NEW_ROUND", "ROUND_RESULT"), received.map { it.first })
        // The handler receives the message's "data" element, not the whole message.
        assertEquals(1, received[0].second.asJsonObject["round_number"].asInt)
        // single() also checks that connect was called exactly once.
        assertEquals(mapOf("Cookie" to "session", "game-id" to "42"), socket.headers.single())
    }

    @Test
    fun `a message that is not json fails the join as an invalid socket message`() {
        // Text that cannot be parsed as JSON ends the join with an error of this type instead of
        // being skipped.
        service(FakeSocket(listOf("not json"))).joinGame(42).test()
            .assertError(InvalidSocketMessageException::class.java)
    }
}
