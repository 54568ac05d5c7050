/*
 * Sends a LOGI body with the token and expiring_session as 1 or 0. Because it is LOGI, it needs no
 * session key, and it is cancelled if the socket disconnects.
 */
package socket.command

import app.url.CommandType
import com.google.gson.JsonObject

internal class TokenLoginCommand(val token: String, val expiringSession: Boolean) : SendCommand(CommandType.LOGI) {
    override val isCancelOnSocketDisconnection: Boolean
        get() = true

    override fun buildBody(): JsonObject {
        val body = JsonObject()
        body.addProperty("token", token)
        body.addProperty("expiring_session", if (expiringSession) 1 else 0)
        return body
    }

}
