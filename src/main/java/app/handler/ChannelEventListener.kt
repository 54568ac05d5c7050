package app.handler

/** Listener for a [app.channel.broadcast.ChannelCacheManager] result. */
interface ChannelEventListener {
    /**
     * The event is a nullable ChannelManager, passed together with a nullable error.
     */
    fun onChannelEvent(event: app.channel.broadcast.ChannelCacheManager?, e: app.exception.ChatException?)
}
