// A stand-in for a missing piece of the chat SDK copy (app.command.CommandContext), written from its callers
// (ReceivedMetaCommand, ReactionEvent): the session that a received command belongs to.
package app.command

import context.SessionContext

class CommandContext(val context: SessionContext)
