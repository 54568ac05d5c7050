/*
 * Reports a channel-left event to one listener, wrapping the source and event in a context that
 * matches the listener kind. GroupChannelHandlerRegistry is checked first and gets a
 * GroupChannelContext. ChannelGroupHandler gets a FeedChannelContext, and any other listener gets
 * nothing.
 */
package app.collection

import app.handler.ChannelGroupHandler
import app.handler.ChannelGroupListener
import app.handler.GroupChannelHandlerRegistry

internal class EventHandlerDispatcher(
    private val collectionEventSource: CollectionEventSource,
    private val channelEvent: ChannelEvent,
    private val handlerId: String
) : (ChannelGroupListener<*, *, *>) -> Unit {
    override fun invoke(handler: ChannelGroupListener<*, *, *>) {
        if (handler is GroupChannelHandlerRegistry) {
            handler.onChannelLeft(GroupChannelContext(collectionEventSource, channelEvent), handlerId)
        } else if (handler is ChannelGroupHandler) {
            handler.onChannelLeft(FeedChannelContext(collectionEventSource, channelEvent), handlerId)
        }
    }
}
