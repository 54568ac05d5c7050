/*
 * Wraps an incoming VOTE payload as a plain ReceiveCommand with no extra fields.
 */
package app.command

import app.url.CommandType
import socket.command.ReceiveCommand

class VoteCommand(payload: String): ReceiveCommand(CommandType.VOTE, payload)
