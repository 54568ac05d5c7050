package app.handler

/** Listener invoked when disconnection completes. */
fun interface DisconnectListener {
    /**
     * This carries neither a result nor an error.
     */
    fun onDisconnected()
}
