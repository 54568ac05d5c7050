/*
 * Parses an incoming READ payload into a ReadStatus built with the session context, plus an
 * is_excluded flag that defaults to false.
 */
package app.command

import app.url.CommandType
import app.util.getBooleanOr
import channel.ReadStatus
import context.SessionContext
import socket.command.ReceiveCommand

class ReadStatusCommand(context: SessionContext, payload: String): ReceiveCommand(CommandType.READ, payload) {
    val receiptState = ReadStatus.fromJson(context, json)
    val isExcluded = json.getBooleanOr("is_excluded", false)
}
