/*
 * Incoming FEDI update; UpdateMessageCommand supplies the old-value parsing.
 */
package app.command

import app.url.CommandType

class EmojiDeleteCommand(payload: String): UpdateMessageCommand(CommandType.FEDI, payload)
