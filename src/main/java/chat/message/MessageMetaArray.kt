/*
 * Holds a key together with a growable list of strings that several threads may append to and
 * read. Every read and write of the list locks on the instance itself, so a reader always gets a
 * consistent copy. A nested Gson serializer/deserializer maps the object to and from {"key": ...,
 * "value": [...]}. Two instances count as equal whenever their keys match, whatever their values.
 */
package chat.message

import app.cache2.HashUtils2
import app.util.getStringListOr
import app.util.getStringOrNull
import app.util.toJsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class MessageMetaArray(
    val key: String,
    value: List<String>
) {
    class MessageMetaArrayAdapter : JsonSerializer<MessageMetaArray>, JsonDeserializer<MessageMetaArray> {
        override fun deserialize(
            jsonElement: JsonElement,
            type: Type,
            jsonDeserializationContext: JsonDeserializationContext
        ): MessageMetaArray? {
            // Any non-object element, such as an array or primitive, deserializes to null, and so
            // does an object without "key".
            if (!jsonElement.isJsonObject) return null
            val jsonObject = jsonElement.asJsonObject
            val key = jsonObject.getStringOrNull("key")
                ?: return null
            // A missing "value" list becomes an empty list, so the result always has a non-null
            // value.
            val value = jsonObject.getStringListOr("value", emptyList())
            return MessageMetaArray(key, value)
        }

        override fun serialize(
            messageMetaArray: MessageMetaArray,
            type: Type,
            jsonSerializationContext: JsonSerializationContext
        ): JsonElement {
            return messageMetaArray.toJson()
        }
    }

    private val _value: MutableList<String>

    // Returns a snapshot copy of the current values.
    val value: List<String>
        get() = synchronized(this) { _value.toList() }

    init {
        // Copies the constructor argument, so later changes to the caller's list do not reach this
        // object.
        _value = value.toMutableList()
    }

    @Synchronized
    fun addValue(value: String) {
        _value.add(value)
    }


    /**
     * Each element takes the lock separately, so appends from another thread can land between
     * these elements.
     */
    fun addValues(value: List<String>) {
        value.forEach { addValue(it) }
    }

    fun toJson(): JsonObject {
        val result = JsonObject()
        result.addProperty("key", key)
        // Copies under the lock, then builds the JSON from the copy outside it.
        val values = synchronized(this) { _value.toList() }
        val valuesJson = values.toJsonArray()
        result.add("value", valuesJson)
        return result
    }

    // Equality and hash depend only on the key.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MessageMetaArray

        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes only the key, consistent with equals.
        return HashUtils2.hashOf(key)
    }

    override fun toString(): String {
        return "MessageMetaArray(key='$key', _value=$_value)"
    }
}
