/*
 * Extends Flutter's StandardMessageCodec so ToggleMessage and IsEnabledMessage can cross the
 * channel. On write, each message is tagged with its own type byte and sent as its list form. On
 * read, a matching tag decodes that list back through fromList, and every other type goes to the
 * standard codec.
 */
package unnamed

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal open class CustomMessageCodec : StandardMessageCodec() {
  override fun readValueOfType(`type`: Byte, buffer: ByteBuffer): Any? {
    return when (`type`) {
      (-127).toByte() -> {
        // A payload that is not a List yields null instead of a message.
        val readValue: List<*>? = readValue(buffer) as? List<*>
        return readValue?.let { ToggleMessage.fromList(it) }
      }
      (-126).toByte() -> {
        val readValue: List<*>? = readValue(buffer) as? List<*>
        return readValue?.let { IsEnabledMessage.fromList(it) }
      }
      else -> {
        return super.readValueOfType(`type`, buffer)
      }
    }
  }

  override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
    when(value) {
      is ToggleMessage -> {
        stream.write(129)
        writeValue(stream, value.toList())
      }
      is IsEnabledMessage -> {
        stream.write(130)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
