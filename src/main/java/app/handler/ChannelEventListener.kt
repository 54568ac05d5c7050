package app.handler

/** Listener for a [app.chat.message.ChannelManager] result. */
interface ChannelEventListener {
    /**
     * The event is a nullable ChannelManager, passed together with a nullable error.
     */
    fun onChannelEvent(event: app.chat.message.ChannelManager?, e: app.exception.ChatException?)
}
