/*
 * Outgoing READ command whose body holds only the channel URL, built anew on each buildBody call.
 */
package app.command

import app.url.CommandType
import com.google.gson.JsonObject
import socket.command.SendCommand

class MarkReadCommand(
    val channelUrl: String,
): SendCommand(CommandType.READ) {
    override fun buildBody() = JsonObject().apply {
        addProperty("channel_url", channelUrl)
    }
}
