/*
 * Tests PrileNoPlugin over a fake BinaryMessenger that stores each handler by channel name. call
 * encodes a list of a method name and null arguments with StandardMessageCodec, sends it to the
 * "live_activities" handler and decodes the reply. The test expects [0, false] for
 * areActivitiesEnabled, null for another method and no handler after detaching.
 */
package prileno

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.nio.ByteBuffer

class PrileNoPluginTest {
    private val handlers = HashMap<String, BinaryMessenger.BinaryMessageHandler?>()
    private val messenger = object : BinaryMessenger {
        override fun setMessageHandler(channel: String, handler: BinaryMessenger.BinaryMessageHandler?) {
            handlers[channel] = handler
        }
    }
    /**
     * Only the messenger is supplied; the binding's other arguments are null.
     */
    private val binding = FlutterPlugin.FlutterPluginBinding(null, messenger, null)

    private fun call(method: String): Any? {
        var reply: ByteBuffer? = null
        handlers.getValue("live_activities")!!.onMessage(
            StandardMessageCodec.INSTANCE.encodeMessage(listOf(method, null))
        ) { reply = it }
        // The handler replies synchronously here, so reply is set by the time it is decoded.
        return StandardMessageCodec.INSTANCE.decodeMessage(reply)
    }

    @Test
    fun answersAvailabilityAndNothingElseUntilDetached() {
        val plugin = PrileNoPlugin()
        plugin.onAttachedToEngine(binding)

        assertEquals(listOf(0, false), call("areActivitiesEnabled"))
        assertNull(call("startActivity"))

        plugin.onDetachedFromEngine(binding)
        assertNull(handlers["live_activities"])
    }
}
