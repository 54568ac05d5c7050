/*
 * Shared base for incoming message commands; it passes the type, payload and fallback flag
 * straight to ReceiveCommand.
 */
package app.command

import app.url.CommandType
import socket.command.ReceiveCommand

abstract class BaseMessageCommand2(
    type: CommandType, payload: String, isFallback: Boolean = false
) : ReceiveCommand(type, payload, isFallback)
