/*
 * Joins two command-listener interfaces into one service type that also accepts an event handler.
 */
package app.network

import events.Listener
import app.url.CommandListenerApi
import connection2.CommandListener

interface ChatService2: CommandListenerApi, CommandListener {

    fun setEventHandler(handler: Listener)

}
