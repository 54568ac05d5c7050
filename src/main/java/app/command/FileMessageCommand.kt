/*
 * Carries a file message in two forms: a socket body built on the shared message JSON, and a
 * FileMessageRequest that sendFileRequest can send through the request queue. Both forms take the
 * single-file fields from the first entry of the uploaded-file list, and buildBody also lists
 * every file under "files". The responseHandler property is backed by the public fallback field,
 * so setting either one sets both.
 */
package app.command

import app.message.request.FileMessageRequest
import app.url.CommandType
import app.util.addValue
import app.util.putIf
import app.util.putIfNotEmptyCollection
import app.util.toJsonArray
import chat.message.AppleCriticalAlertOptions
import chat.message.MessageMetaArray
import chat.message.ReceiverType
import chat.message.SuppressionMode
import com.google.gson.JsonObject
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import socket.command.CommandSource

class FileMessageCommand(
    payload: String?,
    parentMessageId: Long,
    channelUrl: String,
    message: String?,
    data: String?,
    customType: String?,
    mentionType: ReceiverType?,
    mentionUserIds: List<String>?,
    pushOption: SuppressionMode?,
    metaArrays: List<MessageMetaArray>?,
    appleCriticalAlertOptions: AppleCriticalAlertOptions?,
    replyToChannel: Boolean,
    pinnedMessage: Boolean,
    private val fileSize: Int,
    private val uploadableFileUrlInfoList: List<UploadableFileUrlInfo>,
    pollId: Long?,
) : BaseMessageCommand(
    cmd = CommandType.FILE,
    payload = payload,
    message = message,
    parentMessageId = parentMessageId,
    channelUrl = channelUrl,
    data = data,
    customType = customType,
    mentionType = mentionType,
    mentionedUserIds = mentionUserIds,
    pushOption = pushOption,
    metaArrays = metaArrays,
    appleCriticalAlertOptions = appleCriticalAlertOptions,
    replyToChannel = replyToChannel,
    pinnedMessage = pinnedMessage,
    pollId = pollId,
) {
    /**
     * Holds the source that responseHandler reads and writes; null means no handler is set.
     */
    var fallback: CommandSource? = null

    override var responseHandler: CommandSource?
        get() = fallback
        set(value) {
            fallback = value
        }

    /**
     * The uploaded-file list must not be empty, because first() throws NoSuchElementException
     * otherwise. isOpen and currentUserId come from the caller, since the command does not hold
     * them.
     */
    fun toRequest(isOpen: Boolean, currentUserId: String?): FileMessageRequest {
        val uploadInfo = uploadableFileUrlInfoList.first()
        // A fileSize of -1 on the upload info is replaced by the constructor's fileSize: for
        // example, -1 with fileSize 2048 sends 2048, while 512 stays 512. Thumbnails are converted
        // to a JSON array here.
        return FileMessageRequest(
            openChannel = isOpen,
            channelUrl = channelUrl,
            requestId = requestId,
            customType = customType,
            data = data,
            message = message,
            mentionType = mentionType,
            mentionedUserIds = mentionedUserIds,
            parentMessageId = parentMessageId,
            currentUserId = currentUserId,
            pushOption = pushOption,
            fileUrl = uploadInfo.fileUrl,
            fileName = uploadInfo.fileName,
            fileType = uploadInfo.fileType,
            fileSize = if (uploadInfo.fileSize == -1) fileSize else uploadInfo.fileSize,
            metaArrays = metaArrays,
            thumbnails = uploadInfo.thumbnails.map { it.toJson() }.toJsonArray(),
            requireAuth = uploadInfo.requireAuth,
            appleCriticalAlertOptions = appleCriticalAlertOptions,
            replyToChannel = replyToChannel,
            pinMessage = pinnedMessage,
            uploadableFiles = uploadableFileUrlInfoList,
            pollId = pollId,
        )
    }

    /**
     * Starts from the shared JSON, so the file fields are added next to the common keys.
     */
    override fun buildBody(): JsonObject = super.toJson().apply {
        val uploadInfo = uploadableFileUrlInfoList.first()
        addValue("url", uploadInfo.fileUrl)
        addValue("name", uploadInfo.fileName)
        addValue("type", uploadInfo.fileType)
        addProperty("size", uploadInfo.fileSize)
        addValue("thumbnails", uploadInfo.thumbnails)
        // require_auth is written only when it is true.
        putIf("require_auth", uploadInfo.requireAuth) { uploadInfo.requireAuth }

        // Every uploaded file is serialized, including the first one already flattened above, so a
        // single file still gives a one-element "files" array.
        val files = uploadableFileUrlInfoList.map { it.toJson() }
        this.putIfNotEmptyCollection("files", files)
    }
}
