package chat.message

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * One entry of a user message's "plugins" array, kept as the server sent it and written back the
 * same way.
 */
class MessagePlugin private constructor(private val obj: JsonObject) {

    fun toJson(): JsonObject = obj.deepCopy()

    companion object {
        /**
         * An entry that is not a JSON object gives an empty plugin.
         */
        fun fromJson(element: JsonElement): MessagePlugin =
            MessagePlugin(if (element.isJsonObject) element.asJsonObject.deepCopy() else JsonObject())
    }
}
