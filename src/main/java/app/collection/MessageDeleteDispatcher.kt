/*
 * Reports removed messages to one listener, choosing the call by listener kind and channel type. A
 * GroupChannelHandlerRegistry is notified only for a GroupChannel, with a MessageContext that
 * carries messages[0]'s sending status, so that path needs a non-empty list. A ChannelGroupHandler
 * is notified only for a FeedChannel, with a FeedMessageContext. Mismatched pairs and other
 * listeners are skipped without notice.
 */
package app.collection

import app.handler.ChannelGroupHandler
import app.handler.ChannelGroupListener
import app.handler.GroupChannelHandlerRegistry
import channel.BaseChannel
import channel.FeedChannel
import channel.GroupChannel
import chat.message.BaseMessage

internal class MessageDeleteDispatcher(
    private val channel: BaseChannel,
    private val collectionEventSource: CollectionEventSource,
    private val messages: List<BaseMessage>
) : (ChannelGroupListener<*, *, *>) -> Unit {
    override fun invoke(handler: ChannelGroupListener<*, *, *>) {
        if (handler is GroupChannelHandlerRegistry) {
            if (channel is GroupChannel) {
                handler.onMessagesRemoved(
                    MessageContext(collectionEventSource, messages[0].sendingStatus),
                    channel,
                    messages
                )
            }
        } else if (handler is ChannelGroupHandler) {
            if (channel is FeedChannel) {
                handler.onMessagesRemoved(
                    FeedMessageContext(collectionEventSource),
                    channel,
                    messages
                )
            }
        }
    }
}
