/*
 * Defines the callbacks an implementer receives for channel updates, channel events, message
 * events, and messages tied to a specific channel.
 */
package app.channel.broadcast

import channel.BaseChannel
import channel.cache.ChannelEvent
import chat.message.BaseMessage

interface ChannelEventListener {
    fun onChannelUpdated(channel: BaseChannel)
    fun onChannelEvent(event: ChannelEvent)
    fun onMessageEvent(message: BaseMessage)
    fun onChannelMessageEvent(channel: BaseChannel, message: BaseMessage)
}
