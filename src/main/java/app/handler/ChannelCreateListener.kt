package app.handler

/** Listener for a feed channel result. */
interface ChannelCreateListener {
    /**
     * The feed channel and the error are both nullable.
     */
    fun onChannelCreated(channel: channel.FeedChannel?, e: app.exception.ChatException?)
}
