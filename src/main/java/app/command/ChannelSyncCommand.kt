/*
 * Wraps a channel sync event in a ChannelInfo that is built at construction time.
 */
package app.command

import app.channel.broadcast.ChannelInfo
import app.channel.broadcast.ChannelState
import app.url.CommandType
import context.SessionContext
import socket.command.ReceiveCommand

class ChannelSyncCommand(
    context: SessionContext,
    payload: String,
) : ReceiveCommand(CommandType.SYEV, payload) {

    val channelInfo = ChannelInfo(context, json)

    /**
     * Every category except channel deletion asks for an acknowledgement.
     */
    override val ackRequired: Boolean
        get() = channelInfo.category != ChannelState.CHANNEL_DELETED
}
