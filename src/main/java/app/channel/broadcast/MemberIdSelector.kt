/*
 * Function object returning a user's userId, the same result as MemberIdMapper.
 */
package app.channel.broadcast

import user.User2

internal object MemberIdSelector : (User2) -> String {

    override fun invoke(it: User2) = it.userId
}
