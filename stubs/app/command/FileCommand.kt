// A stand-in for a missing piece of the chat SDK copy (the received FILE command), written from its callers
// (MessageFactory.sendFileRequest's HTTP fallback, the command factory) after the tree's MessageCommand.
package app.command

import app.url.CommandType

/** A file message that arrived, from the socket or (fromFallbackApi) from the HTTP fallback of a send. */
class FileCommand(
    payload: String,
    fromFallbackApi: Boolean = false
) : BaseMessageCommand2(CommandType.FILE, payload, fromFallbackApi)
