/*
 * Attaches CrackmeChatPlugin to a recording BinaryMessenger and PlatformViewRegistry, then sends
 * it method calls directly with a Reply that keeps the answer it gets. Attaching registers the
 * channel and the three view types. setUsersKnowMe stores its user in
 * CrackmeChatPlugin.communicationService, which a new ChatService then reads.
 */
package com.drabenex.crackme_chat

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformViewFactory
import io.flutter.plugin.platform.PlatformViewRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class CrackmeChatPluginTest {
    private val viewTypes = mutableListOf<String>()
    private val channels = mutableListOf<String>()

    private fun attachedPlugin() = CrackmeChatPlugin().also {
        val messenger = object : BinaryMessenger {
            override fun setMessageHandler(channel: String, handler: BinaryMessenger.BinaryMessageHandler?) {
                // Only a non-null handler counts as registering a channel.
                if (handler != null) channels += channel
            }
            override fun send(channel: String, message: ByteBuffer) = Unit
        }
        // Records every view type id and reports the registration as successful.
        val registry = PlatformViewRegistry { viewTypeId: String, _: PlatformViewFactory -> viewTypes += viewTypeId; true }
        it.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger, registry))
    }

    private class Reply : MethodChannel.Result {
        /**
         * Starts as "none" so a success with null can be told apart from no answer at all.
         */
        var value: Any? = "none"
        var notImplemented = false
        override fun success(result: Any?) { value = result }
        override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) = Unit
        override fun notImplemented() { notImplemented = true }
    }

    @Test
    fun attachingRegistersTheChannelAndTheThreeChatViews() {
        attachedPlugin()
        assertTrue("crackme_chat" in channels)
        assertEquals(listOf("com.drabenex.crackme/android_chat_view", "com.drabenex.crackme/android_messages_view",
            "com.drabenex.crackme/android_requests_view"), viewTypes)
    }

    @Test
    fun callsReachTheirActionsAndUnknownOnesAreNotImplemented() {
        val plugin = attachedPlugin()
        val known = Reply()
        plugin.onMethodCall(MethodCall("setUsersKnowMe", listOf("u7")), known)
        assertEquals(null, known.value)
        // A new ChatService over the plugin's shared communicationService now knows u7.
        assertTrue(ChatService(CrackmeChatPlugin.communicationService).otherUserKnowMe("u7"))
        val badge = Reply()
        plugin.onMethodCall(MethodCall("hasUnreadRequests", null), badge)
        // With nothing set up, the plugin reports no unread requests.
        assertEquals(false, badge.value)
        val unknown = Reply()
        plugin.onMethodCall(MethodCall("dance", null), unknown)
        // An unknown method is answered with notImplemented, not with success or error.
        assertTrue(unknown.notImplemented)
    }
}
