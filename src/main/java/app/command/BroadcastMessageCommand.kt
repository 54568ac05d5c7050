/*
 * Wraps an incoming broadcast message payload as a ReceiveCommand of type BRDM.
 */
package app.command

import app.url.CommandType

class BroadcastMessageCommand(payload: String): BaseMessageCommand2(CommandType.BRDM, payload)
