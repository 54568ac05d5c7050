package app.handler

/** Listener for open channel list results. */
interface OpenChannelListListener {
    /**
     * A null list is a different case from an empty one.
     */
    fun onOpenChannelsLoaded(channels: List<channel.OpenChannel>?, e: app.exception.ChatException?)
}
