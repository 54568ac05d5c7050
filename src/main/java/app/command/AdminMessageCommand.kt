/*
 * Wraps an incoming admin message payload as a ReceiveCommand of type ADMM.
 */
package app.command

import app.url.CommandType

class AdminMessageCommand(payload: String): BaseMessageCommand2(CommandType.ADMM, payload)
