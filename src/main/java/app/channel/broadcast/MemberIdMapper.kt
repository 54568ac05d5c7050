/*
 * Function object that maps a user to its userId string.
 */
package app.channel.broadcast

import user.User2

internal object MemberIdMapper : (User2) -> String {

    override fun invoke(it: User2) = it.userId
}
