/*
 * Outgoing MEDI command for editing a user message; it reuses the base edit body and adds the new
 * message text and mentioned message template.
 */
package app.command

import app.url.CommandType
import app.util.addValue
import chat.message.MessageMetaArray
import com.google.gson.JsonObject
import com.sendbird.android.params.UserMessageUpdateParams

class UserMessageUpdateCommand(
    channelUrl: String,
    msgId: Long,
    override val updateParams: UserMessageUpdateParams?,
    metaArrayEntries: List<MessageMetaArray>?,
    addMode: Boolean,
    upsert: Boolean?
) : MessageUpdateCommand(CommandType.MEDI, channelUrl, msgId, updateParams, metaArrayEntries, addMode, upsert) {
    override fun buildBody(): JsonObject = buildBaseJson().apply {
        addValue("message", updateParams?.message)
        addValue("mentioned_message_template", updateParams?.mentionedMessageTemplate)
    }
}
