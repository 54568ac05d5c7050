/*
 * Builds outgoing message commands from creation params and pending-message data, and sends
 * message requests through the session's request queue on the fallback path. The builders fill a
 * SendMessageCommand or FileMessageCommand. The two senders block on the queue and turn the JSON
 * reply into a FileCommand or MessageCommand constructed with true. The user-message sender runs
 * only when the CommandSource created in createUserMessage is invoked.
 */
package app.command

import app.message.request.FileMessageRequest
import app.message.request.UserMessageRequest
import app.sync2.FileMessageSendTask
import app.sync2.FileMessageSender
import app.util.Response2
import channel.BaseChannel
import chat.message.UserMessage
import com.google.gson.JsonObject
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.MultipleFilesMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import context.SessionContext
import exception.SendbirdException
import socket.command.CommandSource

/**
 * Blocks the calling thread on get() until the queue answers. Exceptions thrown while sending or
 * waiting are wrapped in SendbirdException, while a Failure response rethrows its own exception
 * unwrapped.
 */
fun sendFileRequest(context: SessionContext, request: FileMessageRequest): FileCommand {
    val response: Response2<JsonObject> = try {
        context.requestQueue.send(request, request.requestId).get()
    } catch (e: Exception) {
        throw SendbirdException(e)
    }
    val json = when (response) {
        is Response2.Success -> response.value.toString()
        is Response2.Failure -> throw response.exception
    }
    // The success JSON is turned back into a string because FileCommand takes a payload string.
    return FileCommand(json, true)
}

private fun sendUserMessageRequest(
    context: SessionContext,
    channel: BaseChannel,
    pendingMessage: UserMessage,
    params: UserMessageCreateParams,
): MessageCommand {
    // The request is built inside the try, so an error while constructing it is also wrapped in
    // SendbirdException; pendingMessage.requestId is passed both to the request and to the queue.
    val response: Response2<JsonObject> = try {
        val request =
            UserMessageRequest(channel.isOpenChannel, channel.url, pendingMessage.requestId, params, context.userId)
        context.requestQueue.send(request, pendingMessage.requestId).get()
    } catch (e: Exception) {
        throw SendbirdException(e)
    }
    val json = when (response) {
        is Response2.Success -> response.value.toString()
        is Response2.Failure -> throw response.exception
    }
    // true sets fromFallbackApi, which otherwise defaults to false.
    return MessageCommand(json, true)
}

internal fun createUserMessage(
    context: SessionContext,
    channel: BaseChannel,
    pendingMessage: UserMessage,
    params: UserMessageCreateParams,
): SendMessageCommand {
    // The lambda only captures the arguments, and no request is sent until something invokes the
    // CommandSource; without useFallbackApi the command gets no fallback.
    val fallback: CommandSource? = if (params.useFallbackApi) {
        CommandSource { sendUserMessageRequest(context, channel, pendingMessage, params) }
    } else {
        null
    }

    // The socket command itself is marked fromFallbackApi = false; only the reply produced through
    // the fallback source is built with true.
    return SendMessageCommand(
        requestId = pendingMessage.requestId,
        parentMessageId = params.parentMessageId,
        channelUrl = channel.url,
        message = params.message,
        data = params.data,
        customType = params.customType,
        mentionType = params.mentionType,
        mentionedMessageTemplate = params.mentionedMessageTemplate,
        mentionedUserIds = params.mentionedUserIds,
        pushOption = params.pushNotificationDeliveryOption,
        metaArrays = params.metaArrays,
        translationTargetLanguages = params.translationTargetLanguages,
        appleCriticalAlertOptions = params.appleCriticalAlertOptions,
        pinnedMessage = params.isPinnedMessage,
        fromFallbackApi = false,
        replyToChannel = params.replyToChannel,
        pollId = params.pollId,
        fallback = fallback,
    )
}

internal fun createFileMessage(
    fileMessageSendData: FileMessageSender,
    params: FileMessageCreateParams
): FileMessageCommand? {
    // The URL comes from the upload info first, then from params; if both are missing, no command
    // is built and null is returned.
    val url = fileMessageSendData.uploadableFileInfo.uploadableFileUrlInfo?.fileUrl ?: params.fileUrl ?: return null
    // When no upload info exists, one is built from the pending message with the resolved URL, so
    // the file list here always has exactly one entry.
    return FileMessageCommand(
        payload = fileMessageSendData.pendingMessage.requestId,
        parentMessageId = fileMessageSendData.pendingMessage.parentMessageId,
        channelUrl = fileMessageSendData.channel.url,
        message = params.message,
        data = params.data,
        customType = params.customType,
        mentionType = params.mentionType,
        mentionUserIds = params.mentionedUserIds,
        pushOption = params.pushNotificationDeliveryOption,
        metaArrays = params.metaArrays,
        appleCriticalAlertOptions = params.appleCriticalAlertOptions,
        pinnedMessage = params.isPinnedMessage,
        replyToChannel = params.replyToChannel,
        fileSize = fileMessageSendData.pendingMessage.fileSize,
        uploadableFileUrlInfoList = listOf(
            fileMessageSendData.uploadableFileInfo.uploadableFileUrlInfo ?: UploadableFileUrlInfo(
                fileUrl = url,
                fileSize = fileMessageSendData.pendingMessage.fileSize,
                requireAuth = fileMessageSendData.pendingMessage.requireAuth,
                fileName = fileMessageSendData.pendingMessage.fileName,
                fileType = fileMessageSendData.pendingMessage.mimeType,
            )
        ),
        pollId = params.pollId,
    )
}

internal fun createMultipleFilesMessage(
    multipleFilesMessageSendData: FileMessageSendTask,
    params: MultipleFilesMessageCreateParams
): FileMessageCommand {
    // Entries without upload info are dropped; if none remain, first() below throws
    // NoSuchElementException.
    val multipleFiles = params.uploadableFileInfoList.mapNotNull { it.uploadableFileUrlInfo }
    // The message text is sent as null, and the command's fileSize comes from the first remaining
    // file.
    return FileMessageCommand(
        payload = multipleFilesMessageSendData.pendingMessage.requestId,
        parentMessageId = multipleFilesMessageSendData.pendingMessage.parentMessageId,
        channelUrl = multipleFilesMessageSendData.channel.url,
        message = null,
        data = params.data,
        customType = params.customType,
        mentionType = params.mentionType,
        mentionUserIds = params.mentionedUserIds,
        pushOption = params.pushNotificationDeliveryOption,
        metaArrays = params.metaArrays,
        appleCriticalAlertOptions = params.appleCriticalAlertOptions,
        pinnedMessage = params.isPinnedMessage,
        replyToChannel = params.replyToChannel,
        fileSize = multipleFiles.first().fileSize,
        uploadableFileUrlInfoList = multipleFiles,
        pollId = params.pollId,
    )
}
