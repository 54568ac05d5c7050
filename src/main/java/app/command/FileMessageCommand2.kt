/*
 * Incoming FILE message command; isFallback defaults to false and reaches ReceiveCommand
 * unchanged.
 */
package app.command

import app.url.CommandType

class FileMessageCommand2(payload: String, isFallback: Boolean = false) :BaseMessageCommand2(CommandType.FILE, payload, isFallback)
