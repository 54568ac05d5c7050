/*
 * Declares the message command; fromFallbackApi defaults to false, and MessageFactory passes true
 * for replies received through the request queue.
 */
package app.command

import app.url.CommandType

class MessageCommand(
    payload: String,
    fromFallbackApi: Boolean = false
) : BaseMessageCommand2(CommandType.MESG, payload, fromFallbackApi)
