// A stand-in for a missing piece of the chat SDK copy, written from its callers: a file message to send, by its URL or by an uploaded file.
package com.sendbird.android.params

import java.io.File

class FileMessageCreateParams(var file: File? = null) : BaseMessageCreateParams() {
    var fileUrl: String? = null
    var fileName: String? = null
    var fileSize: Int? = null
    var mimeType: String? = null
    var message: String? = null
    var thumbnailSizes: List<ThumbnailSize>? = null
}
