/*
 * Base for incoming message-update commands; it reads the old_values object and takes the previous
 * mention type and mentioned user ids from it.
 */
package app.command

import app.url.CommandType
import app.util.getJsonObjectOrNull
import app.util.getStringListOr
import app.util.getStringOrNull
import chat.message.ReceiverType
import socket.command.ReceiveCommand

abstract class UpdateMessageCommand(type: CommandType, payload: String): ReceiveCommand(type, payload) {
    val oldValues = json.getJsonObjectOrNull("old_values")
    /**
     * Null when old_values or its mention_type is missing; otherwise the string is mapped through
     * ReceiverType.fromValue.
     */
    val oldMentionType = oldValues?.getStringOrNull("mention_type")?.let { ReceiverType.fromValue(it) }
    /**
     * Null when old_values is missing; otherwise it defaults to an empty list.
     */
    val oldMentionedUserIds = oldValues?.getStringListOr("mentioned_user_ids", emptyList())

    override fun toString(): String {
        return "ReceivedUpdateMessageCommand(oldValues=$oldValues, oldMentionType=$oldMentionType, oldMentionedUserIds=$oldMentionedUserIds) ${super.toString()}"
    }
}
