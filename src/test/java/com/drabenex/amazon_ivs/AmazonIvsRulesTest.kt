/*
 * Exercises the plug-in through a plain FlutterEngine and tests its StageObserverBroker directly.
 * callFromDart sends a call on the amazon_ivs channel and returns the reply as a list. A success
 * gives 0 followed by the result. An error gives 1 followed by code, message and details. For
 * publish here it returns null.
 */
package com.drabenex.amazon_ivs

import com.amazonaws.ivs.broadcast.BroadcastException
import com.amazonaws.ivs.broadcast.ErrorType
import com.amazonaws.ivs.broadcast.Stage
import com.drabenex.amazon_ivs.stage.BroadCastExceptionDetail
import com.drabenex.amazon_ivs.stage.ConnectionState
import com.drabenex.amazon_ivs.stage.StageObserverBroker
import com.drabenex.preguntados.flutter.callFromDart
import io.flutter.embedding.engine.FlutterEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules that the Amazon IVS plug-in's channel and stage state rest on. */
@RunWith(RobolectricTestRunner::class)
class AmazonIvsRulesTest {

    @Test
    fun callsWithoutTheirArgumentsOrBeforeAStageAnswerWithAnError() {
        val engine = FlutterEngine(RuntimeEnvironment.getApplication())

        // Argument checks answer first: hostStage without token and sendChatMessage without
        // attributes give INVALID_ARGUMENT naming the missing key.
        assertEquals(listOf(1, "INVALID_ARGUMENT", "token is required", null), callFromDart(engine, "amazon_ivs", "hostStage", mapOf<String, Any>()))
        assertEquals(listOf(1, "INVALID_ARGUMENT", "attributes is required", null),
            callFromDart(engine, "amazon_ivs", "sendChatMessage", mapOf("content" to "hi")))
        // With no stage, the camera calls fail with their own codes and no message.
        assertEquals(listOf(1, "GET_CAMERA_POSITION_ERROR", null, null), callFromDart(engine, "amazon_ivs", "getCameraPosition"))
        assertEquals(listOf(1, "SWITCH_CAMERA_ERROR", null, null), callFromDart(engine, "amazon_ivs", "switchCamera"))
        // With every argument present but no chat room joined, sending fails with
        // SEND_CHAT_MESSAGE_ERROR.
        assertEquals(listOf(1, "SEND_CHAT_MESSAGE_ERROR", "No chat room joined", null),
            callFromDart(engine, "amazon_ivs", "sendChatMessage", mapOf("content" to "hi", "attributes" to mapOf<String, String>())))
        assertNull(callFromDart(engine, "amazon_ivs", "publish"))
    }

    @Test
    fun connectionStatesReachObserversWithoutTheStageDeletedErrors() {
        val broker = StageObserverBroker()
        val seen = mutableListOf<ConnectionState>()
        broker.addConnectionStateObserver { seen.add(it) }
        // Built from an exception with code 1027; its message comes out as "Unknown error".
        val deleted = BroadCastExceptionDetail.fromBroadcastException(BroadcastException("Stage", ErrorType.ERROR, 1027, null, true))
        val network = BroadCastExceptionDetail("ERROR_NOT_AVAILABLE", "no session", 1)

        broker.notifyConnectionStateChanged(ConnectionState(Stage.ConnectionState.CONNECTING))
        // CONNECTING counts as active; after the two DISCONNECTED states the broker is no longer
        // active.
        assertTrue(broker.isConnectionActive())
        broker.notifyConnectionStateChanged(ConnectionState(Stage.ConnectionState.DISCONNECTED, exception = deleted))
        broker.notifyConnectionStateChanged(ConnectionState(Stage.ConnectionState.DISCONNECTED, exception = network))
        assertFalse(broker.isConnectionActive())

        assertEquals("Unknown error", deleted.message)
        // Observers get all three states, but the first DISCONNECTED arrives without its
        // exception, while the second keeps its exception.
        assertEquals(listOf(null, null, network), seen.map { it.exception })
        // toMap writes the state in lower case and the exception as error_type, message and code.
        assertEquals(mapOf("state" to "disconnected", "exception" to mapOf("error_type" to "ERROR_NOT_AVAILABLE", "message" to "no session", "code" to 1)),
            seen.last().toMap())
    }
}
