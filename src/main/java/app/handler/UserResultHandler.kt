/*
 * Lambda-implementable callback delivering one User2 or a SendbirdException, both nullable.
 */
package app.handler

import user.User2
import exception.SendbirdException

fun interface UserResultHandler {
    fun onUserResult(user: User2?, e: SendbirdException?)
}
