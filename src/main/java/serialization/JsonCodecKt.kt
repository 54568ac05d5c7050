/*
 * Turns a JsonObject into masked Base64 bytes and back. Encoding stamps the SDK version,
 * Base64-encodes the JSON text, then XORs each byte with the low byte of its index. Decoding
 * removes that mask only when isCompressed is set, then Base64-decodes the bytes and parses them
 * as UTF-8.
 */
package serialization

import android.util.Base64
import app.connection.SdkCore
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import kotlin.experimental.xor
import app.log.Logger2

fun decode(bytes: ByteArray, isCompressed: Boolean): JsonObject? {
    return bytes.decodeJson(isCompressed)
}

fun encode(jsonObject: JsonObject): ByteArray {
    return jsonObject.encodeJson()
}

private fun ByteArray.decodeJson(isCompressed: Boolean): JsonObject? {
    return try {
        // Masked bytes are XORed with the low byte of their index.
        val byteArray = if (isCompressed) mapIndexed { index, byte -> (index and 0xFF).toByte() xor byte }.toByteArray() else copyOf()
        val decoded = Base64.decode(byteArray, Base64.DEFAULT)
        JsonParser.parseString(String(decoded, Charsets.UTF_8)).asJsonObject
    } catch (e: IllegalArgumentException) {
        Logger2.log(e)
        null
    } catch (e: JsonSyntaxException) {
        Logger2.log(e)
        null
    } catch (e: Exception) {
        Logger2.log(e)
        null
    }
}

private fun JsonObject.encodeJson(): ByteArray {
    // This mutates the caller's object and overwrites any existing version property.
    addProperty("version", SdkCore.version)
    // Index 257 is masked with 1, because 257 and 0xFF is 1.
    return toString()
        .toByteArray()
        .let {
            Base64.encode(it, Base64.DEFAULT)
        }
        .mapIndexed { index, byte ->
            (index and 0xFF).toByte() xor byte
        }
        .toByteArray()
}
