package app.handler

/** Listener for the result of connecting. */
interface ConnectionListener {
    /**
     * The user and the error are both nullable, so a call may carry neither.
     */
    fun onConnected(user: app.user.User?, e: app.exception.ChatException?)
}
