/*
 * Callback delivering restricted users or a SendbirdException, both nullable.
 */
package app.handler

import user.RestrictedUser
import exception.SendbirdException

interface RestrictedUserListHandler {
    fun onRestrictedUsersListed(list: List<RestrictedUser>?, e: SendbirdException?)
}
