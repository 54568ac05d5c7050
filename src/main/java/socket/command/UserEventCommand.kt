/*
 * A USEV command whose parsed json is handed to UserEvent.
 */
package socket.command

import app.connection.SdkContext
import app.url.CommandType

class UserEventCommand(context: SdkContext, payload: String) :
    ReceiveCommand(CommandType.USEV, payload) {
    val userEvent: UserEvent = UserEvent(context, json)
}
