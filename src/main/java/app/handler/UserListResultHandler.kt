/*
 * Callback delivering a list of User2 objects or a SendbirdException, both nullable.
 */
package app.handler

import user.User2
import exception.SendbirdException

interface UserListResultHandler {
    fun onUserListResult(userList: List<User2>?, e: SendbirdException?)
}
