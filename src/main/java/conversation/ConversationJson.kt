/*
 * Serializes any Conversation back to the keys ConversationImpl reads, writing status as its
 * string value and nested objects through their own toJson.
 */
package conversation

import app.util.addValue
import app.util.putIfNotEmptyString
import app.util.toJsonArray
import com.google.gson.JsonObject

fun Conversation.toJson(): JsonObject {
    val conversation = this
    return JsonObject().apply {
        addProperty("id", conversation.id)
        addProperty("status", conversation.status.value)
        add("channel", conversation.channelInfo.toJson())
        addValue("csat", conversation.csat)
        // csat_reason goes through putIfNotEmptyString rather than addValue, unlike the other
        // optional fields.
        putIfNotEmptyString("csat_reason", conversation.csatReason)
        addValue("topics", conversation.topics?.toJsonArray())
        addValue("handoff", conversation.handoff?.toJson())
        addValue("csat_type", conversation.csatType)
        addValue("csat_expire_at", conversation.csatExpireAt)
        addValue("resolution", conversation.resolution?.toJson())
    }
}
