/*
 * Packages a pending file message with its upload info, result handler and success and failure
 * callbacks, and turns send parameters into an item for FileMessageQueue. The handler is wrapped
 * as the Left side of an Either before it reaches the base class.
 */
package app.sync2

import app.command.createFileMessage
import app.handler.BaseResultHandler
import app.util.Either
import channel.BaseChannel
import chat.message.BaseMessage
import chat.message.FileMessage2
import com.sendbird.android.message.UploadableFileInfo
import com.sendbird.android.params.FileMessageCreateParams
import exception.SendbirdException

internal class FileMessageSender(
    channel: BaseChannel, pendingMessage: FileMessage2, val uploadableFileInfo: UploadableFileInfo,
    handler: BaseResultHandler?, onSendMessageSucceeded: Function4<BaseChannel, BaseMessage, Boolean, Any?, Unit>,
    onSendMessageFailed: Function4<BaseChannel, BaseMessage, SendbirdException, Any?, Unit>
) : FileMessageSendData<FileMessage2>(
    channel, pendingMessage, Either.Left(handler), onSendMessageSucceeded, onSendMessageFailed
) {
    /**
     * The item carries this sender, the fallback flag taken from params and the built command, and
     * it gets notifySent as its completion handler.
     */
    fun buildRequest(params: FileMessageCreateParams) = FileMessageQueue.QueueItem(
        sendFileMessageData = this,
        useFallbackApi = params.useFallbackApi,
        command = createFileMessage(this, params),
        handler = this::notifySent
    )
}
