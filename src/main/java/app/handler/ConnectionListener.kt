package app.handler

import user.User2

/** Listener for the result of connecting. */
fun interface ConnectionListener {
    /**
     * The user and the error are both nullable, so a call may carry neither.
     */
    fun onConnected(user: User2?, e: app.exception.ChatException?)
}
