package com.drabenex.amazon_ivs

import com.drabenex.preguntados.flutter.callFromDart
import com.drabenex.preguntados.flutter.dashboardEngine
import com.drabenex.preguntados.jobs.AppStart
import com.drabenex.preguntados.splash.DeviceStartedApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * From the start to the dashboard, whose engine has the Amazon IVS plug-in: the Dart side joins a stage, publishes
 * its microphone, leaves; joins the chat room and sends a message. The SDK's native library (devices, mixer,
 * renderer) is not rebuilt: in the host, Robolectric, the native methods of its classes do nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceStartedApplication::class, instrumentedPackages = ["com.amazonaws.ivs.broadcast"])
class AmazonIvsJobTest {

    @Test
    fun theStageAndChatCallsAnswerWithWhatTheStandInReports() {
        val engine = dashboardEngine(AppStart().register("ana@example.com"))

        assertEquals(listOf(0, null), callFromDart(engine, "amazon_ivs", "joinStage", mapOf("token" to "stage-token")))
        assertEquals(listOf(0, false), callFromDart(engine, "amazon_ivs", "toggleAudio"))
        assertEquals(listOf(1, "TOGGLE_VIDEO_ERROR", "Camera device is not available", null),
            callFromDart(engine, "amazon_ivs", "toggleVideo"))
        assertEquals(listOf(0, true), callFromDart(engine, "amazon_ivs", "leaveStage"))
        assertEquals("GET_AUDIO_MUTED_ERROR", callFromDart(engine, "amazon_ivs", "isAudioMuted")!![1])

        assertEquals(listOf(0, null), callFromDart(engine, "amazon_ivs", "joinChat", mapOf("token" to "chat-token")))
        val sent = callFromDart(engine, "amazon_ivs", "sendChatMessage", mapOf("content" to "hi", "attributes" to mapOf<String, String>()))
        assertEquals("SEND_CHAT_MESSAGE_ERROR", sent!![1])
        assertEquals(listOf(0, null), callFromDart(engine, "amazon_ivs", "leaveChat"))
    }
}
