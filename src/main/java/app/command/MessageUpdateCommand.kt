/*
 * Common base for outgoing message-edit commands: subclasses supply a command type and
 * updateParams, then call buildBaseJson to get the shared body and extend it. The body always
 * carries channel_url and msg_id, while data, custom_type and the mention fields come from
 * updateParams through addValue. buildBaseJson reads the overridden updateParams, not the params
 * constructor value.
 */
package app.command

import app.url.CommandType
import app.util.addValue
import app.util.toJsonArray
import chat.message.MessageMetaArray
import chat.message.ReceiverType
import com.google.gson.JsonObject
import com.sendbird.android.params.BaseMessageUpdateParams
import socket.command.SendCommand

abstract class MessageUpdateCommand(
    type: CommandType,
    val channelUrl: String,
    val msgId: Long,
    val params: BaseMessageUpdateParams?,
    val metaArrayEntries: List<MessageMetaArray>?,
    val addMode: Boolean,
    val upsert: Boolean?
): SendCommand(type) {
    fun buildBaseJson() = JsonObject().apply {
        addProperty("channel_url", channelUrl)
        addProperty("msg_id", msgId)
        addValue("data", updateParams?.data)
        addValue("custom_type", updateParams?.customType)
        addValue("mention_type", updateParams?.mentionType?.value)
        // mentioned_user_ids is added only when the mention type is USERS; with any other type, or
        // with no params, the ids are left out.
        updateParams?.mentionType?.let {
            if (it == ReceiverType.USERS) addValue("mentioned_user_ids", updateParams?.mentionedUserIds)
        }
        // Skipped for null or empty lists, so an edit without entries sends no metaarray object at
        // all.
        if (metaArrayEntries.isNullOrEmpty().not()) {
            val metaArrays = JsonObject().apply {
                // The !! holds because the check above has already ruled out null.
                add("array", metaArrayEntries!!.map { it.toJson() }.toJsonArray())
                if (addMode) {
                    addProperty("mode", "add")
                } else {
                    addProperty("mode", "remove")
                }
                // Sent as true only when the caller asked for upsert, whatever addMode is.
                addProperty("upsert", upsert == true)
            }
            add("metaarray", metaArrays)
        }
    }

    abstract val updateParams: BaseMessageUpdateParams?
}
