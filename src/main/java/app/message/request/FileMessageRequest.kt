/*
 * Builds the JSON body that sends a file message to an open or group channel. The URL is fixed at
 * construction from openChannel and the encoded channel URL. toRequestBody then maps the
 * constructor values to JSON keys, writing some keys only when a number is positive, a flag is set
 * or an enum has a given value.
 */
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
import chat.message.AppleCriticalAlertOptions
import chat.message.MessageMetaArray
import chat.message.ReceiverType
import chat.message.SuppressionMode
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import okhttp3.RequestBody

class FileMessageRequest(
    val openChannel: Boolean,
    val requestId: String,
    val parentMessageId: Long,
    val channelUrl: String,
    val message: String?,
    val fileUrl: String,
    val fileName: String?,
    val fileSize: Int,
    val fileType: String?,
    val customType: String?,
    val data: String?,
    val thumbnails: JsonArray?,
    val requireAuth: Boolean,
    val mentionType: ReceiverType?,
    val mentionedUserIds: List<String>?,
    val pushOption: SuppressionMode?,
    val metaArrays: List<MessageMetaArray>?,
    val appleCriticalAlertOptions: AppleCriticalAlertOptions?,
    val replyToChannel: Boolean,
    val pinMessage: Boolean,
    val uploadableFiles: List<UploadableFileUrlInfo>,
    val pollId: Long?,
    override val currentUserId: String?,
) : ChannelRequest {

    /**
     * The format call applies to whichever endpoint the if yields, so both paths insert the
     * encoded channel URL.
     */
    override val url: String =
        if (openChannel) {
            Endpoint.OPENCHANNELS_CHANNELURL_MESSAGES.publicUrl()
        } else {
            Endpoint.GROUPCHANNELS_CHANNELURL_MESSAGES.publicUrl()
        }.format(channelUrl.urlEncode())

    override fun toRequestBody(): RequestBody {
        val json = JsonObject()

        json.addProperty("message_type", MessageSource.FILE.value)
        json.addValue("user_id", currentUserId)
        json.putIfNotEmptyString("req_id", requestId)
        // Zero or negative values, e.g. 0 or -1, leave parent_message_id out, and file_size below
        // follows the same rule.
        json.putIf("parent_message_id", parentMessageId) { parentMessageId > 0L }
        json.addValue("message", message)
        json.addProperty("url", fileUrl)
        json.addValue("file_name", fileName)
        json.putIf("file_size", fileSize) { fileSize > 0 }
        json.addValue("file_type", fileType)
        json.addValue("custom_type", customType)
        json.addValue("data", data)
        json.addValue("thumbnails", thumbnails)
        // require_auth, reply_to_channel and pin_message are written only as true; a false flag
        // omits the key rather than sending false.
        json.putIf("require_auth", true) { requireAuth }
        json.addValue("mention_type", mentionType?.value)

        // Mentioned user IDs are considered only for the USERS mention type; for any other type,
        // or null, the list is not sent even if given.
        if (mentionType == ReceiverType.USERS) {
            json.putIfNotEmptyCollection("mentioned_user_ids", mentionedUserIds)
        }

        // Only SUPPRESS writes push_option, as "suppress"; any other mode or null leaves it out.
        json.putIf("push_option", "suppress") { pushOption == SuppressionMode.SUPPRESS }
        json.addValue("sorted_metaarray", metaArrays?.map { it.toJson() })
        json.addValue("apple_critical_alert_options", appleCriticalAlertOptions)
        json.putIf("reply_to_channel", true) { replyToChannel }
        json.putIf("pin_message", true) { pinMessage }
        json.putIfNotEmptyCollection("files", uploadableFiles.map { it.toJson() })
        json.addValue("poll_id", pollId)
        return json.toRequestBody()
    }
}
