package app.channel.broadcast

import app.user.User

internal object MemberIdMapper : (User) -> String {

    /**
     * Same mapping as MemberIdSelector: a user reduces to its userId alone.
     */
    override fun invoke(it: User) = it.userId
}
