/*
 * Builds a PING body that sends active as 1 or 0; the inherited payload adds req_id.
 */
package socket.command

import app.url.CommandType
import com.google.gson.JsonObject

internal class PingCommand(val active: Boolean) : SendCommand(CommandType.PING) {
    override fun buildBody(): JsonObject {
        val body = JsonObject()
        body.addProperty("active", if (active) 1 else 0)
        return body
    }

}
