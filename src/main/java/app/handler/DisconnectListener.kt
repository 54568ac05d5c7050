package app.handler

/** Listener invoked when disconnection completes. */
interface DisconnectListener {
    /**
     * This carries neither a result nor an error.
     */
    fun onDisconnected()
}
