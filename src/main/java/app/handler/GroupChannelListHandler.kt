/*
 * Lambda-implementable callback delivering group channels or a SendbirdException, both nullable.
 */
package app.handler

import channel.GroupChannel
import exception.SendbirdException

fun interface GroupChannelListHandler {
    fun onGroupChannelListResult(list: List<GroupChannel>?, e: SendbirdException?)
}
