/*
 * Tests AckDispatcher under Robolectric. Each test sends a MarkReadCommand through add2 with a
 * callback that queues its Response2, drives the dispatcher with acks, a timeout or cancelAll, and
 * reads the outcome from the queue. The checks are that an ack completes its request once, matched
 * by req_id or by request_id in the payload, and that a timeout or cancel fails with
 * NoAckException.
 */
package api.request

import android.content.Context
import android.net.ConnectivityManager
import app.command.MarkReadCommand
import app.command.ReceivedReadTimestampCommand
import app.connection.ConnectionConfig
import app.core.SynchronizedListenerRegistry
import app.platform.Platform
import app.platform.Product
import app.platform.SdkInfo
import app.util.Response2
import com.sendbird.android.auth.NetworkReceiver
import exception.NoAckException
import exception.SendbirdException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import socket.command.ReceiveCommand
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AckDispatcherTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * cache.timeoutSeconds on this config sets how long a sent request waits for its ack.
     */
    private val config = ConnectionConfig(
        app, "app-id", "1.0", false, false,
        NetworkReceiver(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager), true,
        SdkInfo(Product.CHAT, Platform.ANDROID, "4.16.0"), SynchronizedListenerRegistry()
    )
    private val dispatcher = AckDispatcher(config)
    /**
     * A blocking queue lets the timeout case wait with poll for a result.
     */
    private val results = LinkedBlockingQueue<Response2<ReceiveCommand>>()

    private fun send(): MarkReadCommand =
        MarkReadCommand("channel-1").also { dispatcher.add2(it, ResultCallback { r -> results.add(r) }) }

    private fun SendbirdException.isNoAck() = this is NoAckException

    @Test
    fun anAckCompletesItsRequestOnceAlsoByThePayloadId() {
        val byReqId = send()
        assertTrue(dispatcher.ackReceived2(ReceivedReadTimestampCommand("""{"req_id":"${byReqId.requestId}","ts":5}""")))
        assertTrue((results.poll() as Response2.Success).value is ReceivedReadTimestampCommand)
        // A second ack with the same req_id returns false, because the first ack already completed
        // and removed the request.
        assertFalse(dispatcher.ackReceived2(ReceivedReadTimestampCommand("""{"req_id":"${byReqId.requestId}"}""")))

        val byPayload = send()
        val ack = ReceivedReadTimestampCommand("""{"request_id":"${byPayload.requestId}"}""")
        assertTrue(dispatcher.ackReceived2(ack))
        // An ack carrying the id only as request_id in its payload still matches, and it then
        // reports that id as its requestId.
        assertEquals(byPayload.requestId, ack.requestId)
        assertTrue(results.poll() is Response2.Success)
    }

    @Test
    fun noAckInTimeOrACancelFailsTheRequest() {
        // One second lets the request time out well within the five-second poll below.
        config.cache.timeoutSeconds = 1
        val late = send()
        val timedOut = results.poll(5, TimeUnit.SECONDS) as Response2.Failure
        assertTrue(timedOut.e.isNoAck())
        // After the timeout the request is gone, so a late ack no longer matches it.
        assertFalse(dispatcher.ackReceived2(ReceivedReadTimestampCommand("""{"req_id":"${late.requestId}"}""")))

        // Sixty seconds leaves cancelAll as the only way this request can fail within the test.
        config.cache.timeoutSeconds = 60
        send()
        dispatcher.cancelAll()
        // The poll does not wait, so the failure must already be queued when cancelAll returns.
        assertTrue((results.poll() as Response2.Failure).e.isNoAck())
    }
}
