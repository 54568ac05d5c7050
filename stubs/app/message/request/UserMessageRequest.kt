// A stand-in for a missing piece of the chat SDK copy (app.message.request.UserMessageRequest), written from its caller
// (MessageFactory's HTTP fallback of a user message send) after the tree's FileMessageRequest: the POST of a user message.
package app.message.request

import app.api.Endpoint
import app.url.ChannelRequest
import app.util.addValue
import app.util.putIf
import app.util.putIfNotEmptyCollection
import app.util.putIfNotEmptyString
import app.util.toRequestBody
import app.util.urlEncode
import channel.MessageSource
import chat.message.ReceiverType
import chat.message.SuppressionMode
import com.google.gson.JsonObject
import com.sendbird.android.params.UserMessageCreateParams
import okhttp3.RequestBody

internal class UserMessageRequest(
    val openChannel: Boolean,
    val channelUrl: String,
    val requestId: String,
    private val params: UserMessageCreateParams,
    override val currentUserId: String?,
) : ChannelRequest {
    override val url: String =
        if (openChannel) {
            Endpoint.OPENCHANNELS_CHANNELURL_MESSAGES.publicUrl()
        } else {
            Endpoint.GROUPCHANNELS_CHANNELURL_MESSAGES.publicUrl()
        }.format(channelUrl.urlEncode())

    override fun toRequestBody(): RequestBody {
        val json = JsonObject()
        json.addProperty("message_type", MessageSource.USER.value)
        json.addValue("user_id", currentUserId)
        json.putIfNotEmptyString("req_id", requestId)
        json.putIf("parent_message_id", params.parentMessageId) { params.parentMessageId > 0L }
        json.addProperty("message", params.message)
        json.addValue("custom_type", params.customType)
        json.addValue("data", params.data)
        json.addValue("mention_type", params.mentionType.value)
        json.addValue("mentioned_message_template", params.mentionedMessageTemplate)
        if (params.mentionType == ReceiverType.USERS) {
            json.putIfNotEmptyCollection("mentioned_user_ids", params.mentionedUserIds)
        }
        json.putIf("push_option", "suppress") { params.pushNotificationDeliveryOption == SuppressionMode.SUPPRESS }
        json.addValue("sorted_metaarray", params.metaArrays?.map { it.toJson() })
        json.putIfNotEmptyCollection("translation_target_languages", params.translationTargetLanguages)
        json.addValue("apple_critical_alert_options", params.appleCriticalAlertOptions)
        json.putIf("reply_to_channel", true) { params.replyToChannel }
        json.putIf("pin_message", true) { params.isPinnedMessage }
        json.addValue("poll_id", params.pollId)
        return json.toRequestBody()
    }
}
