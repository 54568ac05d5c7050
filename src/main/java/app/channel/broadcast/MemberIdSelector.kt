package app.channel.broadcast

import app.user.User

internal object MemberIdSelector : (User) -> String {

    /**
     * Selects userId as the user's key; no other field is read.
     */
    override fun invoke(it: User) = it.userId
}
