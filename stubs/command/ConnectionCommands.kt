// A stand-in for a missing piece of the chat SDK copy (command.BaseMessage, a connection state machine's command that
// ConnectionStateManager imports from `command`), written from its caller.
package command

import connection2.LogoutReason
import events.ConnectionEventCommand

/** A connection attempt started again, after a connected state ended for [reason]. */
internal class BaseMessage(val reason: LogoutReason) : ConnectionEventCommand
