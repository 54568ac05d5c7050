/*
 * Callback that hands a channel and the counters carried by a received meta command to a handler's
 * onReactionUpdated.
 */
package app.channel.broadcast

import app.command.ReceivedMetaCommand
import app.handler.BaseChannelHandler
import channel.BaseChannel

internal class BroadcastChannelId(private val channel: BaseChannel, private val command: ReceivedMetaCommand) :
    (BaseChannelHandler) -> Unit {

    override fun invoke(handler: BaseChannelHandler) = handler.onReactionUpdated(channel, command.metaCounters)
}
