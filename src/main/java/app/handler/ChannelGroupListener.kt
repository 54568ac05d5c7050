package app.handler

import chat.message.BaseMessage

/**
 * Listener for channel and message changes seen through a channel context [CC]
 * or a message context [MC].
 */
interface ChannelGroupListener<C : channel.BaseChannel, CC : app.collection.BaseChannelContext, MC : app.collection.BaseMessageContext> {
    fun onChannelJoined(context: CC, channel: C)
    /**
     * This takes no context or channel, unlike every other callback here.
     */
    fun onCleared()
    fun onMessagesAdded(context: MC, channel: C, messages: List<BaseMessage>)
    fun onMessagesRemoved(context: MC, channel: C, messages: List<BaseMessage>)
    /**
     * Only the URL is passed here, not a channel of type C.
     */
    fun onChannelLeft(context: CC, channelUrl: String)
    fun onMessagesUpdated(context: MC, channel: C, messages: List<BaseMessage>)
}
