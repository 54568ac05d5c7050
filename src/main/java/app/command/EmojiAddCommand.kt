/*
 * Incoming AEDI update; UpdateMessageCommand supplies the old-value parsing.
 */
package app.command

import app.url.CommandType

class EmojiAddCommand(payload: String): UpdateMessageCommand(CommandType.AEDI, payload)
