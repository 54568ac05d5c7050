/*
 * Holds an emoji's key and URL read from a JSON object, and writes them back under the same
 * property names. A single shared EmojiSerializer plugs this into BytesSerializer. Equality and
 * hashing use only the key, so two emojis with the same key but different URLs are equal.
 */
package chat.message

import app.cache2.HashUtils2
import app.util.getStringOr
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import serialization.BytesSerializer

/**
 * A helper class that represents an Emoji.
 */
internal class Emoji {
    /** The Emoji key. */
    val key: String

    /** The emoji URL. */
    val url: String

    internal constructor(obj: JsonObject) {
        // A missing key or url falls back to an empty string instead of failing.
        key = obj.getStringOr("key", "")
        url = obj.getStringOr("url", "")
    }

    internal fun toJson(): JsonElement = JsonObject().apply {
        addProperty("key", key)
        addProperty("url", url)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Emoji
        if (key != other.key) return false
        return true
    }

    override fun hashCode(): Int = HashUtils2.hashOf(key)

    override fun toString(): String {
        return "Emoji(key='$key', url='$url')"
    }

    companion object {
        @JvmField
        val serializer = EmojiSerializer()
    }

    class EmojiSerializer : BytesSerializer<Emoji>() {
        override fun fromJson(jsonObject: JsonObject): Emoji {
            return Emoji(jsonObject)
        }

        override fun toJson(instance: Emoji): JsonObject {
            // The value being cast is always a JsonObject built by toJson, so the asJsonObject
            // cast holds.
            return instance.toJson().asJsonObject
        }
    }
}
