/*
 * Outgoing MACK command for one message; its body pairs the channel URL with the numeric message
 * id.
 */
package app.command

import app.url.CommandType
import com.google.gson.JsonObject
import socket.command.SendCommand

class MessageAckCommand(
    val channelUrl: String,
    val msgId: Long,
): SendCommand(CommandType.MACK) {
    override fun buildBody() = JsonObject().apply {
        addProperty("channel_url", channelUrl)
        addProperty("msg_id", msgId)
    }
}
