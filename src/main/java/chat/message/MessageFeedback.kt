/*
 * Converts a message's feedback between its JSON object and this class, with fromJson and toJson
 * reading and writing the same keys.
 */
package chat.message

import app.util.getLongOr
import app.util.getStringOrNull
import com.google.gson.JsonObject

/** A user's feedback on a message ("feedback": id, rating, comment). */
class MessageFeedback(val id: Long, val rating: String?, val comment: String?) {
    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("id", id)
        // A null rating or comment is left out, so fromJson reads it back as null again.
        rating?.let { addProperty("rating", it) }
        comment?.let { addProperty("comment", it) }
    }

    override fun toString(): String = "MessageFeedback(id=$id, rating=$rating, comment=$comment)"

    companion object {
        /**
         * A missing id reads as 0.
         */
        @JvmStatic
        fun fromJson(json: JsonObject): MessageFeedback =
            MessageFeedback(json.getLongOr("id", 0L), json.getStringOrNull("rating"), json.getStringOrNull("comment"))
    }
}
