/*
 * Wraps the poll's optional text payload and converts it to and from a JSON object with a single
 * text key.
 */
package app.poll.events

import app.util.getStringOrNull
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import serialization.BytesSerializer

data class PollData(
    val text: String,
) {
    companion object {
        val serializer: BytesSerializer<PollData> = object : BytesSerializer<PollData>() {
            override fun fromJson(json: JsonObject): PollData? {
                return PollData.fromJson(json)
            }

            override fun toJson(instance: PollData): JsonObject {
                return instance.toJson()
            }
        }

        /**
         * Returns null for a missing, null or non-object element, and for an object without a text
         * string, so callers can keep a previous value.
         */
        fun fromJson(json: JsonElement?): PollData? {
            if (json == null || !json.isJsonObject) return null
            val obj = json.asJsonObject
            return PollData(
                text = obj.getStringOrNull("text") ?: return null,
            )
        }
    }

    fun toJson(): JsonObject {
        val json = JsonObject()
        json.addProperty("text", text)
        return json
    }
}
