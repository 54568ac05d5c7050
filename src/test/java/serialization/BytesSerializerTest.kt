/*
 * Checks an anonymous BytesSerializer that stores a string under a name key. Its bytes read back
 * as the same string and as JSON with a version field, but not when read as uncompressed. Null or
 * arbitrary bytes give null.
 */
package serialization

import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BytesSerializerTest {
    /**
     * Only toJson and fromJson are given, so the version field and the masking checked below come
     * from the base class.
     */
    private val names = object : BytesSerializer<String>() {
        override fun toJson(value: String): JsonObject = JsonObject().apply { addProperty("name", value) }
        override fun fromJson(jsonObject: JsonObject): String? = jsonObject.get("name")?.asString
    }

    @Test
    fun serializedBytesComeBackMaskedAndVersioned() {
        val bytes = names.serialize("ana")
        assertEquals("ana", names.deserialize(bytes))
        assertEquals(true, names.deserializeToJson(bytes)!!.has("version"))
        // the bytes are masked: read as plain Base64 they are not the object
        assertNull(names.deserialize(bytes, isCompressed = false))
    }

    @Test
    fun brokenOrMissingBytesGiveNull() {
        assertNull(names.deserialize(null))
        // Bytes that were never serialized give null instead of throwing.
        assertNull(names.deserialize("not an encoded object".toByteArray()))
    }
}
