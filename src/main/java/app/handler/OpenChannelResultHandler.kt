/*
 * Module-internal callback delivering a GlobalNotificationChannelSetting or a SendbirdException,
 * both nullable.
 */
package app.handler

import channel.GlobalNotificationChannelSetting
import exception.SendbirdException

internal interface OpenChannelResultHandler {
    fun onOpenChannelResult(setting: GlobalNotificationChannelSetting?, e: SendbirdException?)
}
