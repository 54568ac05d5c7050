// A stand-in for a missing piece of the chat SDK copy, written from its callers: a text message to send.
package com.sendbird.android.params

class UserMessageCreateParams(var message: String = "") : BaseMessageCreateParams() {
    var mentionedMessageTemplate: String? = null
    var translationTargetLanguages: List<String>? = null
}
