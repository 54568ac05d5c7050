// A stand-in for a missing piece of the chat SDK copy, written from its callers: a scheduled file message.
package com.sendbird.android.params

class ScheduledFileMessageCreateParams : ScheduledBaseMessageCreateParams() {
    var fileUrl: String? = null
    var fileName: String? = null
    var fileSize: Int? = null
    var mimeType: String? = null
}
