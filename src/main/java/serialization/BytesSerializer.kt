package serialization

import com.google.gson.JsonObject

/**
 * Converts an object of type `T` to/from an encoded
 * [JsonObject] byte buffer.
 */
abstract class BytesSerializer<T> {
    /**
     * Converts an object of type `T` to a [JsonObject].
     *
     * @param value object to convert.
     */
    abstract fun toJson(value: T): JsonObject

    /**
     * Converts an object of type `T` to encoded [JsonObject] bytes.
     *
     * @param value object to convert.
     */
    fun serialize(value: T): ByteArray {
        // encode adds a "version" property to the object returned by toJson before encoding it.
        return encode(toJson(value))
    }

    /**
     * Converts a [JsonObject] to an object of type `T`.
     *
     * @param jsonObject object to convert.
     */
    abstract fun fromJson(jsonObject: JsonObject): T?

    /**
     * Converts an encoded [JsonObject] byte sequence to an object of type `T`.
     *
     * @param encodedObject bytes to convert.
     * @param isCompressed whether the bytes are XOR-masked
     */
    fun deserialize(encodedObject: ByteArray?, isCompressed: Boolean = true): T? {
        // Null input or a failed decode gives null, and fromJson is then not called.
        val jsonObject = deserializeToJson(encodedObject, isCompressed)
        return jsonObject?.let { fromJson(it) }
    }

    /**
     * Converts an encoded byte sequence to a [JsonObject].
     *
     * @param encodedObject bytes to convert.
     * @param isCompressed whether the bytes are XOR-masked
     */
    fun deserializeToJson(encodedObject: ByteArray?, isCompressed: Boolean = true): JsonObject? {
        // The default true matches encode, which always masks, so bytes from serialize decode with
        // the defaults. Pass false only for bytes that are plain Base64.
        return encodedObject?.let { decode(it, isCompressed) }
    }
}
