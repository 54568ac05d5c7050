package app.channel.broadcast

import app.collection.BaseCollection
import app.user.User

internal class NotSameMemberFilter(private val user: User) : (BaseCollection) -> Boolean {

    /**
     * True keeps entries whose userId differs from this user's, dropping the user's own.
     */
    override fun invoke(it: BaseCollection) = it.userId != user.userId
}
