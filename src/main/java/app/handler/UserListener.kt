package app.handler

/** Listener for a user result. */
interface UserListener {
    /**
     * The user and the error are both nullable, so handle either being absent.
     */
    fun onUserEvent(user: app.user.User?, e: app.exception.ChatException?)
}
