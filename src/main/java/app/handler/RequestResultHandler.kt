/*
 * Callback delivering a GlobalNotificationChannelSetting or a SendbirdException, both nullable.
 */
package app.handler

import exception.SendbirdException
import channel.GlobalNotificationChannelSetting

interface RequestResultHandler {
    fun onRequestResult(request: GlobalNotificationChannelSetting?, e: SendbirdException?)
}
