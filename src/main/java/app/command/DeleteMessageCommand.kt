/*
 * Parses an incoming DELM payload and exposes the deleted message's id from its JSON.
 */
package app.command

import app.url.CommandType
import app.util.getLongOrNull
import socket.command.ReceiveCommand

class DeleteMessageCommand(payload: String): ReceiveCommand(CommandType.DELM, payload) {
    /**
     * Nullable, so callers must handle a payload without a usable msg_id.
     */
    val messageId = json.getLongOrNull("msg_id")

    override fun toString(): String {
        return "ReceivedDeleteMessageCommand(messageId=$messageId) ${super.toString()}"
    }
}
