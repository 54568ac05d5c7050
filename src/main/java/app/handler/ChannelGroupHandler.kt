package app.handler

/**
 * [ChannelGroupListener] for feed channels.
 */
interface ChannelGroupHandler : ChannelGroupListener<channel.FeedChannel, app.collection.FeedChannelContext, app.collection.FeedMessageContext>
