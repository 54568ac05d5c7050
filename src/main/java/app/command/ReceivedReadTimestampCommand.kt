/*
 * Reduces an incoming READ payload to its ts value, which is zero when missing.
 */
package app.command

import app.url.CommandType
import app.util.getLongOr
import socket.command.ReceiveCommand

class ReceivedReadTimestampCommand(payload: String): ReceiveCommand(CommandType.READ, payload) {
    val ts = json.getLongOr("ts", 0L)
}
