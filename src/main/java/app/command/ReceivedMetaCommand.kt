/*
 * Turns an incoming MRCT payload into a ReactionEvent, wrapping the session context in a
 * CommandContext for it.
 */
package app.command

import app.url.CommandType
import chat.message.ReactionEvent
import context.SessionContext
import socket.command.ReceiveCommand

class ReceivedMetaCommand(context: SessionContext, payload: String): ReceiveCommand(CommandType.MRCT, payload) {
    val metaCounters = ReactionEvent(
        commandContext = CommandContext(context),
        reactionEvent = json
    )
}
