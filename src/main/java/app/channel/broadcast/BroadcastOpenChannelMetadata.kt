/*
 * Callback that passes a channel and a poll update event to an open channel handler's
 * onPollUpdated.
 */
package app.channel.broadcast

import app.handler.OpenChannelBaseHandler
import app.poll.events.PollUpdateEvent
import channel.BaseChannel
import channel.OpenChannel

internal class BroadcastOpenChannelMetadata(private val channel: BaseChannel, private val event: PollUpdateEvent) :
    (OpenChannelBaseHandler) -> Unit {

    override fun invoke(broadcastOpenChannel: OpenChannelBaseHandler) {
        // Throws ClassCastException if the channel is not an OpenChannel, before the handler is
        // called.
        val targetChannel = channel as OpenChannel
        broadcastOpenChannel.onPollUpdated(targetChannel, event)
    }
}
