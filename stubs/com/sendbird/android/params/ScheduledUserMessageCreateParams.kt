// A stand-in for a missing piece of the chat SDK copy, written from its callers: a scheduled text message.
package com.sendbird.android.params

class ScheduledUserMessageCreateParams(var message: String = "") : ScheduledBaseMessageCreateParams() {
    var translationTargetLanguages: List<String>? = null
}
