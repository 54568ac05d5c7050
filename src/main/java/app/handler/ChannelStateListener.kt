package app.handler

/** Listener for a [app.channel.broadcast.ChannelState] result. */
interface ChannelStateListener {
    /**
     * The state and the error are both nullable.
     */
    fun onChannelStateChanged(state: app.channel.broadcast.ChannelState?, e: app.exception.ChatException?)
}
