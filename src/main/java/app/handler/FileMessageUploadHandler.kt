/*
 * Reports each uploaded file by request id and list index, with an optional SendbirdException.
 */
package app.handler

import com.sendbird.android.message.UploadableFileInfo
import exception.SendbirdException

interface FileMessageUploadHandler {
    fun onFileSent(requestId: String, listIndex: Int, fileInfo: UploadableFileInfo, exception: SendbirdException?)
}
