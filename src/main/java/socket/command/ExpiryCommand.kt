/*
 * Reads an EXPR payload's expires_in, defaulting to 0, and its reason, defaulting to 400309 when
 * absent.
 */
package socket.command

import app.url.CommandType
import app.util.getIntOr
import app.util.getLongOr

internal class ExpiryCommand(payload: String) : ReceiveCommand(CommandType.EXPR, payload) {
    val expiresIn: Long = json.getLongOr("expires_in", 0)
    val reason: Int = json.getIntOr("reason", 400309)
}
