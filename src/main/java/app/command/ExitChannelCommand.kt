/*
 * Builds the exit-channel command; as with entering, its body carries only the channel URL.
 */
package app.command

import app.url.CommandType
import com.google.gson.JsonObject
import socket.command.SendCommand

class ExitChannelCommand(private val channelUrl: String) : SendCommand(CommandType.EXIT) {
    override fun buildBody(): JsonObject = JsonObject().apply {
        addProperty("channel_url", channelUrl)
    }
}
