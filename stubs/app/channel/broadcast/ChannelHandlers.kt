// A stand-in for missing pieces of the chat SDK copy (app.channel.broadcast.BaseChannelHandler and GroupChannelHandler),
// written from their callers (ChannelCacheManager's internal handler registries, BaseCollection,
// GroupChannelCollectionHandler): the library's own channel handlers, which also take the cache's
// ChannelEventListener events and hand them to [listener].
package app.channel.broadcast

import app.handler.ChannelEventAdapter
import app.handler.GroupChannelEventAdapter
import channel.BaseChannel
import channel.cache.ChannelEvent
import chat.message.BaseMessage

/** The internal handler of feed channel events. */
abstract class BaseChannelHandler(private val listener: ChannelEventListener? = null) :
    ChannelEventAdapter(), ChannelEventListener {
    /** The current user read the messages of [channel] up to [timestamp]. */
    open fun onMessagesRead(channel: BaseChannel, timestamp: Long) {}

    override fun onUpdated(channel: BaseChannel, message: BaseMessage) {}
    override fun onChannelUpdated(channel: BaseChannel) { listener?.onChannelUpdated(channel) }
    override fun onChannelEvent(event: ChannelEvent) { listener?.onChannelEvent(event) }
    override fun onMessageEvent(message: BaseMessage) { listener?.onMessageEvent(message) }
    override fun onChannelMessageEvent(channel: BaseChannel, message: BaseMessage) {
        listener?.onChannelMessageEvent(channel, message)
    }
}

/** The internal handler of group channel events. */
abstract class GroupChannelHandler(private val listener: ChannelEventListener? = null) :
    GroupChannelEventAdapter(), ChannelEventListener {
    override fun onUpdated(channel: BaseChannel, message: BaseMessage) {}
    override fun onChannelUpdated(channel: BaseChannel) { listener?.onChannelUpdated(channel) }
    override fun onChannelEvent(event: ChannelEvent) { listener?.onChannelEvent(event) }
    override fun onMessageEvent(message: BaseMessage) { listener?.onMessageEvent(message) }
    override fun onChannelMessageEvent(channel: BaseChannel, message: BaseMessage) {
        listener?.onChannelMessageEvent(channel, message)
    }
}
