/*
 * Callback that passes a channel and a poll vote event to a group channel event adapter's
 * onPollVoted.
 */
package app.channel.broadcast

import app.handler.GroupChannelEventAdapter
import app.poll.events.PollVoteEvent
import channel.BaseChannel
import channel.GroupChannel

internal class BroadcastGroupChannelCounts(private val channel: BaseChannel, private val event: PollVoteEvent) :
    (GroupChannelEventAdapter) -> Unit {

    override fun invoke(broadcastGroupChannel: GroupChannelEventAdapter) {
        // Throws ClassCastException if the channel is not a GroupChannel, before the adapter is
        // called.
        val targetChannel = channel as GroupChannel
        broadcastGroupChannel.onPollVoted(targetChannel, event)
    }
}
