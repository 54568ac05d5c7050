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

/**
 * Outgoing MESG command. The base class writes the shared message fields, and buildBody adds the
 * translation targets, the silent flag and the mention template on top.
 */
class SendMessageCommand(
    data: String?,
    parentMessageId: Long,
    channelUrl: String,
    message: String,
    customType: String?,
    pushOption: String?,
    mentionType: ReceiverType?,
    val mentionedMessageTemplate: String?,
    mentionedUserIds: List<String>?,
    suppressionMode: SuppressionMode?,
    metaArrays: List<MessageMetaArray>?,
    val targetLangs: List<String>?,
    private val isSilent: Boolean,
    appleCriticalAlertOptions: AppleCriticalAlertOptions?,
    pinnedAt: Long?,
    isReplyToChannel: Boolean,
    isPinnedMessage: Boolean,
    val requestMeta: CommandSource?,
) : BaseMessageCommand(
    type = CommandType.MESG,
    data = data,
    message = message,
    parentMessageId = parentMessageId,
    channelUrl = channelUrl,
    customType = customType,
    pushOption = pushOption,
    mentionType = mentionType,
    mentionedUserIds = mentionedUserIds,
    suppressionMode = suppressionMode,
    metaArrays = metaArrays,
    appleCriticalAlertOptions = appleCriticalAlertOptions,
    isReplyToChannel = isReplyToChannel,
    isPinnedMessage = isPinnedMessage,
    pinnedAt = pinnedAt
) {
    fun isSilent(): Boolean = isSilent

    override fun buildBody(): JsonObject = super.toJson().apply {
        putIfNotEmptyCollection("target_langs", targetLangs)
        putIf("silent", isSilent()) { isSilent }
        addValue("mentioned_message_template", mentionedMessageTemplate)
    }

    /**
     * Returns the requestMeta given at construction as the response handler. It is null when the
     * caller passed none.
     */
    override fun getResponseHandler(): CommandSource? = requestMeta
}
