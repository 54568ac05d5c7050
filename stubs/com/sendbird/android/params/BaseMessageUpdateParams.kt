// A stand-in for a missing piece of the chat SDK copy, written from its callers: the fields an edit of a message takes.
package com.sendbird.android.params

import chat.message.ReceiverType

abstract class BaseMessageUpdateParams {
    var data: String? = null
    var customType: String? = null
    var mentionType: ReceiverType? = null
    var mentionedUserIds: List<String>? = null
}
