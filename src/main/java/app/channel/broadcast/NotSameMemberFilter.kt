/*
 * Predicate keeping collections whose userId differs from the given user's userId.
 */
package app.channel.broadcast

import app.collection.BaseCollection
import user.User2

internal class NotSameMemberFilter(private val user: User2) : (BaseCollection) -> Boolean {

    override fun invoke(it: BaseCollection) = it.userId != user.userId
}
