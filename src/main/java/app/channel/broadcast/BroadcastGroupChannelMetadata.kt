/*
 * Callback that passes a channel and a poll update event to a group channel event adapter's
 * onPollUpdated.
 */
package app.channel.broadcast

import app.handler.GroupChannelEventAdapter
import app.poll.events.PollUpdateEvent
import channel.BaseChannel
import channel.GroupChannel

internal class BroadcastGroupChannelMetadata(private val channel: BaseChannel, private val event: PollUpdateEvent) :
    (GroupChannelEventAdapter) -> Unit {

    override fun invoke(broadcastGroupChannel: GroupChannelEventAdapter) {
        // Throws ClassCastException if the channel is not a GroupChannel, before the adapter is
        // called.
        val targetChannel = channel as GroupChannel
        broadcastGroupChannel.onPollUpdated(targetChannel, event)
    }
}
