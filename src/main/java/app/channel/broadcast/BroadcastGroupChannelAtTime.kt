/*
 * Callback that passes a channel and a timestamp to a group channel event adapter's
 * onDeliveryReceiptUpdated.
 */
package app.channel.broadcast

import app.handler.GroupChannelEventAdapter
import channel.BaseChannel
import channel.GroupChannel

internal class BroadcastGroupChannelAtTime(private val channel: BaseChannel, private val timestamp: Long) :
    (GroupChannelEventAdapter) -> Unit {

    override fun invoke(broadcastGroupChannel: GroupChannelEventAdapter) {
        // Throws ClassCastException if the channel is not a GroupChannel.
        val targetChannel = channel as GroupChannel
        broadcastGroupChannel.onDeliveryReceiptUpdated(targetChannel, timestamp)
    }
}
