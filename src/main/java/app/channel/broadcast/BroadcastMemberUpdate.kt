package app.channel.broadcast

import app.handler.BaseChannelHandler
import user.RestrictedUser
import app.user.User
import channel.BaseChannel

internal class BroadcastMemberUpdate(private val channel: BaseChannel, private val user: User) : (BaseChannelHandler) -> Unit {

    /**
     * The user must be a RestrictedUser; any other User throws ClassCastException before
     * onUserBanned.
     */
    override fun invoke(handler: BaseChannelHandler) = handler.onUserBanned(channel, user as RestrictedUser)
}
