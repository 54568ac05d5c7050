package connection2

import events.ConnectionEventCommand

/** Receives the lifecycle commands of the connection's state machine. */
interface CommandListener {
    fun onCommand(command: ConnectionEventCommand)
}
