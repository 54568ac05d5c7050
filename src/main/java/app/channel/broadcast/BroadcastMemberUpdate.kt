/*
 * Callback that passes a channel and the user to onUserBanned; the user must be a RestrictedUser
 * or the cast throws.
 */
package app.channel.broadcast

import app.handler.BaseChannelHandler
import user.RestrictedUser
import user.User2
import channel.BaseChannel

internal class BroadcastMemberUpdate(private val channel: BaseChannel, private val user: User2) : (BaseChannelHandler) -> Unit {

    override fun invoke(handler: BaseChannelHandler) = handler.onUserBanned(channel, user as RestrictedUser)
}
