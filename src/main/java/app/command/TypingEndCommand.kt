/*
 * Outgoing TPEN command whose body carries the channel URL and the time value given by the caller.
 */
package app.command

import app.url.CommandType
import com.google.gson.JsonObject
import socket.command.SendCommand

class TypingEndCommand(
    val channelUrl: String,
    val time: Long
) : SendCommand(CommandType.TPEN) {
    override fun buildBody() = JsonObject().apply {
        addProperty("channel_url", channelUrl)
        addProperty("time", time)
    }
}
