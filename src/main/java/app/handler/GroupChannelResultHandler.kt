/*
 * Module-internal callback delivering one GroupChannel or a SendbirdException, both nullable.
 */
package app.handler

import channel.GroupChannel
import exception.SendbirdException

internal interface GroupChannelResultHandler {
    fun onGroupChannelResult(groupChannel: GroupChannel?, e: SendbirdException?)
}
