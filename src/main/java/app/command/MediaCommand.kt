/*
 * Declares the media command as an UpdateMessageCommand that differs only in its command type.
 */
package app.command

import app.url.CommandType

class MediaCommand(payload: String) : UpdateMessageCommand(CommandType.MEDI, payload)
