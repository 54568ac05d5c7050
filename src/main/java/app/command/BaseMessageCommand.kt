/*
 * Serializes the fields shared by outgoing message commands into one JSON object, which subclasses
 * extend when they build their own body. Optional keys are written only for meaningful values, so
 * leaving a key out is how the receiver sees "not set".
 */
package app.command

import app.url.CommandType
import app.util.JsonArrays
import app.util.addValue
import app.util.putIf
import app.util.putIfNotEmptyCollection
import chat.message.AppleCriticalAlertOptions
import chat.message.MessageMetaArray
import chat.message.ReceiverType
import chat.message.SuppressionMode
import com.google.gson.JsonObject
import socket.command.SendCommand

sealed class BaseMessageCommand(
    cmd: CommandType,
    payload: String?,
    val message: String?,
    val parentMessageId: Long,
    val channelUrl: String,
    val data: String?,
    val customType: String?,
    val mentionType: ReceiverType?,
    val mentionedUserIds: List<String>?,
    val pushOption: SuppressionMode?,
    val metaArrays: List<MessageMetaArray>?,
    val appleCriticalAlertOptions: AppleCriticalAlertOptions?,
    val replyToChannel: Boolean,
    val pinnedMessage: Boolean,
    val pollId: Long?,
) : SendCommand(cmd, payload) {
    fun toJson(): JsonObject {
        return JsonObject().apply {
            // A parent id of 0 or below means the message is not a reply, so the key is left out.
            putIf("parent_message_id", parentMessageId) { parentMessageId > 0 }
            addValue("message", message)
            addProperty("channel_url", channelUrl)
            // Gson's addProperty writes a JSON null for a null String, so "data" and "custom_type"
            // are present even when unset.
            addProperty("data", data)
            addProperty("custom_type", customType)
            addValue("mention_type", mentionType?.value)
            // Mentioned ids are sent only for user mentions; for any other mention type the list
            // is ignored even if it is filled.
            if (mentionType == ReceiverType.USERS) {
                putIfNotEmptyCollection("mentioned_user_ids", mentionedUserIds)
            }
            if (!metaArrays.isNullOrEmpty()) {
                add("metaarray", JsonArrays.toJsonArray(metaArrays.map { it.toJson() }))
            }
            // Only the suppress mode is sent; any other mode, or null, leaves the key out.
            putIf("push_option", "suppress") { pushOption == SuppressionMode.SUPPRESS }
            if (!metaArrays.isNullOrEmpty()) {
                val jsonArray = metaArrays.map { it.toJson() }
                add("metaarray", JsonArrays.toJsonArray(jsonArray))
            }
            appleCriticalAlertOptions?.let {
                add("apple_critical_alert_options", it.toJson())
            }
            // Both flags are written only when true, so false and absent look the same to the
            // receiver.
            putIf("reply_to_channel", replyToChannel) { replyToChannel }
            putIf("pin_message", pinnedMessage) { pinnedMessage }
            addValue("poll_id", pollId)
        }
    }
}
