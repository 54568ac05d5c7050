package app.channel.broadcast

import app.handler.BaseChannelHandler
import channel.BaseChannel

internal class BroadcastMetaValues(private val channel: BaseChannel, private val metaValues: Map<String, Int>) :
    (BaseChannelHandler) -> Unit {

    /**
     * The map is forwarded as is to onCountersDeleted, empty maps included.
     */
    override fun invoke(handler: BaseChannelHandler) = handler.onCountersDeleted(channel, metaValues)
}
