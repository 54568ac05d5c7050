/*
 * Callback that reports a channel and a user to a base channel handler's onUserMuted.
 */
package app.channel.broadcast

import app.handler.BaseChannelHandler
import user.User2
import channel.BaseChannel

internal class BroadcastMemberAdd(private val channel: BaseChannel, private val user: User2) : (BaseChannelHandler) -> Unit {

    override fun invoke(handler: BaseChannelHandler) = handler.onUserMuted(channel, user)
}
