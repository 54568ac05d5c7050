// A stand-in for a missing piece of the chat SDK copy, written from its callers: one file of a multiple-files send: the file or its URL, and the uploaded result once it is up.
package com.sendbird.android.message

import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.sendbird.android.params.ThumbnailSize
import java.io.File

class UploadableFileInfo(var file: File? = null, var fileUrl: String? = null) {
    var fileName: String? = null
    var fileType: String? = null
    var fileSize: Int? = null
    var thumbnailSizes: List<ThumbnailSize>? = null
    var uploadableFileUrlInfo: UploadableFileUrlInfo? = null
}
