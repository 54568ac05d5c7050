package chat.message

import com.google.gson.JsonObject

/**
 * The "original_message_info" of a message under review (see [MessageReviewInfo]). Nothing reads its
 * fields, so it keeps the object it was read from and writes it back unchanged.
 */
class OriginalMessageInfo(private val json: JsonObject) {
    fun toJson(): JsonObject = json.deepCopy()

    override fun toString(): String = "OriginalMessageInfo($json)"
}
