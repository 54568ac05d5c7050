/*
 * Builds the enter-channel command, whose body holds only the channel URL.
 */
package app.command

import app.url.CommandType
import com.google.gson.JsonObject
import socket.command.SendCommand

class EnterChannelCommand(val channelUrl: String) : SendCommand(CommandType.ENTR) {
    override fun buildBody() = JsonObject().apply {
        addProperty("channel_url", channelUrl)
    }
}
