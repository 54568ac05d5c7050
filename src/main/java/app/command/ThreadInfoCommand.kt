/*
 * Parses an incoming MTHD payload into a ThreadInfoUpdateEvent built from the session context and
 * the JSON; toString puts that event before the base description.
 */
package app.command

import app.url.CommandType
import chat.message.ThreadInfoUpdateEvent
import context.SessionContext
import socket.command.ReceiveCommand

class ThreadInfoCommand(context: SessionContext, payload: String): ReceiveCommand(CommandType.MTHD, payload) {
    val threadInfoEvent = ThreadInfoUpdateEvent(
        context = context,
        event = json,
    )

    override fun toString(): String {
        return "ReceivedThreadInfoCommand(threadInfoUpdateEvent=$threadInfoEvent) ${super.toString()}"
    }
}
