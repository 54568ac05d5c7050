package app.channel.broadcast

import user.User

/**
 * Maps a user to its user ID.
 */
internal object MemberNameMapper : Function1<User, String> {
    override fun invoke(user: User): String {
        // Returns the raw user ID as the mapped string.
        return user.getUserId()
    }
}
