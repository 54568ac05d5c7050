// A stand-in for a missing piece of the chat SDK copy, written from its callers: the fields every message send takes.
package com.sendbird.android.params

import chat.message.AppleCriticalAlertOptions
import chat.message.MessageMetaArray
import chat.message.ReceiverType
import chat.message.SuppressionMode
import user.User2

abstract class BaseMessageCreateParams {
    var data: String? = null
    var customType: String? = null
    var mentionType: ReceiverType = ReceiverType.USERS
    var mentionedUserIds: MutableList<String>? = null
    var mentionedUsers: List<User2>? = null
    var metaArrays: MutableList<MessageMetaArray>? = null
    var parentMessageId: Long = 0
    var replyToChannel: Boolean = false
    var pushNotificationDeliveryOption: SuppressionMode? = null
    var appleCriticalAlertOptions: AppleCriticalAlertOptions? = null
    var isPinnedMessage: Boolean = false
    var pollId: Long? = null
    var useFallbackApi: Boolean = false
}
