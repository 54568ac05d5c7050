/*
 * Callback delivering a list of Member objects or a SendbirdException, both nullable.
 */
package app.handler

import user.Member
import exception.SendbirdException

interface ChannelListResultHandler {
    fun onChannelListResult(list: List<Member>?, e: SendbirdException?)
}
