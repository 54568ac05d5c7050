package app.channel.broadcast

import app.handler.BaseChannelHandler
import app.user.User
import channel.BaseChannel

internal class BroadcastMemberAdd(private val channel: BaseChannel, private val user: User) : (BaseChannelHandler) -> Unit {

    /**
     * Forwards the channel and user unchanged to onUserMuted; no cast is applied here.
     */
    override fun invoke(handler: BaseChannelHandler) = handler.onUserMuted(channel, user)
}
