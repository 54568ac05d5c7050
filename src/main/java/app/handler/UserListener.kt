package app.handler

import user.User2

/** Listener for a user result. */
fun interface UserListener {
    /**
     * The user and the error are both nullable, so handle either being absent.
     */
    fun onUserEvent(user: User2?, e: app.exception.ChatException?)
}
