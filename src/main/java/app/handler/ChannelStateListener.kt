package app.handler

/** Listener for a [app.state.ChannelState] result. */
interface ChannelStateListener {
    /**
     * The state and the error are both nullable.
     */
    fun onChannelStateChanged(state: app.state.ChannelState?, e: app.exception.ChatException?)
}
