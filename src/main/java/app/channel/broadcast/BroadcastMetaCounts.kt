/*
 * Callback that forwards a channel and its map of string keys to integer counts to a handler's
 * onCountersUpdated.
 */
package app.channel.broadcast

import app.handler.BaseChannelHandler
import channel.BaseChannel

internal class BroadcastMetaCounts(private val channel: BaseChannel, private val metaCounters: Map<String, Int>) :
    (BaseChannelHandler) -> Unit {

    override fun invoke(handler: BaseChannelHandler) = handler.onCountersUpdated(channel, metaCounters)
}
