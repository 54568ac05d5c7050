/*
 * Callback that passes a channel and a poll vote event to an open channel handler's onPollVoted.
 */
package app.channel.broadcast

import app.handler.OpenChannelBaseHandler
import app.poll.events.PollVoteEvent
import channel.BaseChannel
import channel.OpenChannel

internal class BroadcastOpenChannelCounts(private val channel: BaseChannel, private val event: PollVoteEvent) :
    (OpenChannelBaseHandler) -> Unit {

    override fun invoke(broadcastOpenChannel: OpenChannelBaseHandler) {
        // Throws ClassCastException if the channel is not an OpenChannel, before the handler is
        // called.
        val targetChannel = channel as OpenChannel
        broadcastOpenChannel.onPollVoted(targetChannel, event)
    }
}
