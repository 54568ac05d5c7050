/*
 * Reads review state from a JSON object when constructed. A missing "status" becomes IN_REVIEW,
 * and the original message info is parsed only if its object exists. toJson writes the status back
 * and adds the original info only when it is present.
 */
package chat.message

import app.util.addValue
import app.util.getJsonObjectOrNull
import app.util.getStringOrNull
import com.google.gson.JsonObject

class MessageReviewInfo(jsonObject: JsonObject) {
    val status: MessageReviewStatus = jsonObject.getStringOrNull("status")?.let { MessageReviewStatus.fromValue(it) }
        ?: MessageReviewStatus.IN_REVIEW
    val originalMessageInfo: OriginalMessageInfo? =
        jsonObject.getJsonObjectOrNull("original_message_info")?.let { OriginalMessageInfo(it.asJsonObject) }

    fun toJson(): JsonObject {
        val result = JsonObject()
        result.addValue("status", status.value)
        originalMessageInfo?.also { result.addValue("original_message_info", it.toJson()) }
        return result
    }

    override fun toString(): String {
        return "MessageReviewInfo(status=$status, originalMessageInfo=$originalMessageInfo)"
    }
}
