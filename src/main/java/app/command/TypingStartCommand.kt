/*
 * Outgoing TPST command with the same body shape as TypingEndCommand, differing only in its
 * command type.
 */
package app.command

import app.url.CommandType
import com.google.gson.JsonObject
import socket.command.SendCommand

class TypingStartCommand(
    val channelUrl: String,
    val time: Long
) : SendCommand(CommandType.TPST) {
    override fun buildBody() = JsonObject().apply {
        addProperty("channel_url", channelUrl)
        addProperty("time", time)
    }
}
