/*
 * Parses an incoming PEDI payload and keeps its poll object, which is null when absent.
 */
package app.command

import app.url.CommandType
import app.util.getJsonObjectOrNull
import com.google.gson.JsonObject
import socket.command.ReceiveCommand

class PollCommand(payload: String): ReceiveCommand(CommandType.PEDI, payload) {
    private val poll: JsonObject? = json.getJsonObjectOrNull("poll")

    fun getPoll() = poll
}
