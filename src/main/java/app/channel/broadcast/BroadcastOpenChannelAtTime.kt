/*
 * Callback that passes a channel and a timestamp to an open channel handler's
 * onOpenChannelMessageDeleted.
 */
package app.channel.broadcast

import app.handler.OpenChannelBaseHandler
import channel.BaseChannel
import channel.OpenChannel

internal class BroadcastOpenChannelAtTime(private val channel: BaseChannel, private val timestamp: Long) :
    (OpenChannelBaseHandler) -> Unit {

    override fun invoke(broadcastOpenChannel: OpenChannelBaseHandler) {
        // Throws ClassCastException if the channel is not an OpenChannel.
        val targetChannel = channel as OpenChannel
        broadcastOpenChannel.onOpenChannelMessageDeleted(targetChannel, timestamp)
    }
}
