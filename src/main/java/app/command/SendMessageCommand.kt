/*
 * Builds the outgoing MESG command for a user message, with the request id passed as the payload.
 * Most fields go to BaseMessageCommand, whose toJson gives the base body. buildBody then adds the
 * translation targets, the silent flag and the mentioned message template. The fallback source
 * given at construction also serves as the response handler.
 */
package app.command

import app.url.CommandType
import app.util.addValue
import app.util.putIf
import app.util.putIfNotEmptyCollection
import chat.message.AppleCriticalAlertOptions
import chat.message.MessageMetaArray
import chat.message.ReceiverType
import chat.message.SuppressionMode
import com.google.gson.JsonObject
import socket.command.CommandSource

class SendMessageCommand(
    requestId: String?,
    parentMessageId: Long,
    channelUrl: String,
    message: String?,
    data: String?,
    customType: String?,
    mentionType: ReceiverType?,
    val mentionedMessageTemplate: String?,
    mentionedUserIds: List<String>?,
    pushOption: SuppressionMode?,
    metaArrays: List<MessageMetaArray>?,
    val translationTargetLanguages: List<String>?,
    appleCriticalAlertOptions: AppleCriticalAlertOptions?,
    pinnedMessage: Boolean,
    val fromFallbackApi: Boolean,
    replyToChannel: Boolean,
    pollId: Long?,
    val fallback: CommandSource?,
    private val isSilent: Boolean = false,
) : BaseMessageCommand(
    cmd = CommandType.MESG,
    payload = requestId,
    message = message,
    parentMessageId = parentMessageId,
    channelUrl = channelUrl,
    data = data,
    customType = customType,
    mentionType = mentionType,
    mentionedUserIds = mentionedUserIds,
    pushOption = pushOption,
    metaArrays = metaArrays,
    appleCriticalAlertOptions = appleCriticalAlertOptions,
    replyToChannel = replyToChannel,
    pinnedMessage = pinnedMessage,
    pollId = pollId,
) {
    /**
     * Exposes the private isSilent flag; buildBody reads it through this getter for its condition.
     */
    fun isSilent(): Boolean = isSilent

    /**
     * translationTargetLanguages, mentionedMessageTemplate and isSilent are not passed to
     * BaseMessageCommand, so only this override writes them into the body.
     */
    override fun buildBody(): JsonObject = super.toJson().apply {
        putIfNotEmptyCollection("target_langs", translationTargetLanguages)
        // The value block returns isSilent, the same flag that is used as the condition.
        putIf("silent", isSilent()) { isSilent }
        addValue("mentioned_message_template", mentionedMessageTemplate)
    }

    /**
     * The fallback given at construction is the response handler. It is null when the caller
     * passed none.
     */
    override var responseHandler: CommandSource? = fallback
}
