package app.channel.broadcast

import user.User2

/**
 * Maps a user to its user ID.
 */
internal object MemberNameMapper : Function1<User2, String> {
    override fun invoke(user: User2): String {
        // Returns the raw user ID as the mapped string.
        return user.userId
    }
}
