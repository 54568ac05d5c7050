package app.handler

import user.User2

/**
 * Handler for OpenChannel-specific callbacks, extending the base handler.
 */
abstract class OpenChannelBaseHandler : BaseChannelHandler() {
    /**
     * This class adds no onUpdated for messages, so its concrete subclasses must still implement
     * the abstract one.
     */
    open fun onOpenChannelEntered(channel: channel.OpenChannel) { /* default no-op */ }
    open fun onOpenChannelMessageDeleted(channel: channel.OpenChannel, messageId: Long) { /* default no-op */ }
    open fun onPollUpdated(channel: channel.OpenChannel, pollUpdateEvent: app.poll.events.PollUpdateEvent) { /* default no-op */ }
    open fun onPollVoted(channel: channel.OpenChannel, pollVoteEvent: app.poll.events.PollVoteEvent) { /* default no-op */ }
    open fun onOpenChannelUserEntered(channel: channel.OpenChannel, user: User2) { /* default no-op */ }
    open fun onOpenChannelUserExited(channel: channel.OpenChannel, user: User2) { /* default no-op */ }
    /**
     * This takes no channel argument, only the changed open channels.
     */
    open fun onOpenChannelsChanged(openChannels: List<channel.OpenChannel>) { /* default no-op */ }
    // Called by ChannelCacheManager for open channels, as GroupChannelEventAdapter's twins are for group channels.
    open fun onPinnedMessageUpdated(channel: channel.OpenChannel) { /* default no-op */ }
    open fun onPollDeleted(channel: channel.OpenChannel, pollId: Long) { /* default no-op */ }
}
