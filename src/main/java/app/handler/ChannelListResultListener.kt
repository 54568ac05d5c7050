package app.handler

/** Listener for an open channel result. */
interface ChannelListResultListener {
    /**
     * This delivers one nullable OpenChannel rather than a list.
     */
    fun onChannelListResult(channel: channel.OpenChannel?, e: app.exception.ChatException?)
}
