/*
 * Reports a channel-joined event to one listener, choosing the call by listener kind and channel
 * type. A GroupChannelHandlerRegistry is notified only when the channel is a GroupChannel, with a
 * GroupChannelContext. A ChannelGroupHandler is notified only for a FeedChannel, with a
 * FeedChannelContext. Any other pairing produces no call.
 */
package app.collection

import app.handler.ChannelGroupHandler
import app.handler.ChannelGroupListener
import app.handler.GroupChannelHandlerRegistry
import channel.BaseChannel
import channel.FeedChannel
import channel.GroupChannel

internal class MessageEventDispatcher(
    private val channel: BaseChannel,
    private val collectionEventSource: CollectionEventSource,
    private val channelEvent: ChannelEvent
) : (ChannelGroupListener<*, *, *>) -> Unit {
    override fun invoke(handler: ChannelGroupListener<*, *, *>) {
        if (handler is GroupChannelHandlerRegistry) {
            if (channel is GroupChannel) {
                handler.onChannelJoined(
                    GroupChannelContext(collectionEventSource, channelEvent),
                    channel
                )
            }
        } else if (handler is ChannelGroupHandler) {
            if (channel is FeedChannel) {
                handler.onChannelJoined(
                    FeedChannelContext(collectionEventSource, channelEvent),
                    channel
                )
            }
        }
    }
}
