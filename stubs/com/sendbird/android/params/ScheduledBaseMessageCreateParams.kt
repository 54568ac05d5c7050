// A stand-in for a missing piece of the chat SDK copy, written from its callers: the fields of a scheduled message send (kept with the scheduled message).
package com.sendbird.android.params

import chat.message.AppleCriticalAlertOptions
import chat.message.MessageMetaArray
import chat.message.ReceiverType

abstract class ScheduledBaseMessageCreateParams {
    var scheduledAt: Long = 0
    var data: String? = null
    var customType: String? = null
    var mentionType: ReceiverType? = null
    var mentionedUserIds: List<String>? = null
    var metaArrays: List<MessageMetaArray>? = null
    var appleCriticalAlertOptions: AppleCriticalAlertOptions? = null
}
