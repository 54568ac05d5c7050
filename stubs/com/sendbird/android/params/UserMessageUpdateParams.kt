// A stand-in for a missing piece of the chat SDK copy, written from its callers: an edit of a text message.
package com.sendbird.android.params

class UserMessageUpdateParams(var message: String? = null) : BaseMessageUpdateParams() {
    var mentionedMessageTemplate: String? = null
}
