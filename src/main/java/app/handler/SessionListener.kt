package app.handler

/** Handler for session lifecycle events. */
interface SessionListener {
    fun onSessionOpened()
    fun onSessionClosed()
    fun onUserJoined(userId: String)
    /**
     * The adapter calls this from the connection's onError callback.
     */
    fun onSessionRefreshed()
    fun onUserLeft(userId: String)
}
