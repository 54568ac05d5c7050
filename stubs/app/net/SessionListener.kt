// A stand-in for a missing piece of the chat SDK copy (app.net.SessionListener), written from its callers
// (SessionManagerImpl reports to it, ChatConnectionManager implements it): the outcome of a session refresh.
package app.net

import exception.SendbirdException

interface SessionListener {
    fun onSessionRefreshed()

    fun onSessionError(e: SendbirdException)

    /** The session was revoked; [disconnectHandler] runs once the logout that follows has finished. */
    fun onSessionClosed(disconnectHandler: () -> Unit)
}
