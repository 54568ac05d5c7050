/*
 * Reads an EROR payload's code and message, defaulting to 0 and an empty string, and wraps both in
 * an SdkException.
 */
package socket.command

import app.url.CommandType
import app.util.getIntOr
import app.util.getStringOr
import exception.SdkException

internal class ErrorCommand(payload: String) : ReceiveCommand(CommandType.EROR, payload) {
    val code: Int = json.getIntOr("code", 0)
    val message: String = json.getStringOr("message", "")

    val exception: SdkException =
        SdkException(message, code)
}
