// A stand-in for a missing piece of the chat SDK copy (app.sync2.MessageSender: the MessageSender2 that
// ChannelCacheManager makes), written from its callers and the tree's commands and requests: it sends user and file
// messages through the connection (socket commands with their HTTP fallbacks), loads message lists, change logs
// and reactions through the API, and hands failed messages to the auto-resender.
package app.sync2

import app.channel.broadcast.ChannelCacheManager
import app.command.createFileMessage as createFileMessageCommand
import app.command.createUserMessage as createUserMessageCommand
import app.command.UserMessageUpdateCommand
import app.handler.BaseResultHandler
import app.handler.BroadcastListener
import app.handler.FileMessageUploadHandler
import app.handler.MessageListCallback
import app.handler.MessageListWithIdsHandler
import app.handler.ReactionListener
import app.handler.ReactionResultHandler
import app.handler.ResultCallback
import app.message.request.ChannelMessagesRequest
import app.message.request.MessageListRequest
import app.message.request.MessageListSource
import app.message.request.MessageReactionRequest
import app.message.request.MessageReactionUpdateRequest
import app.query2.MessageChangeLogsParams
import app.query2.MessageListParams
import app.util.Either
import app.util.Response2
import app.util.ThreadPools
import app.util.getJsonObjectListOr
import app.util.getBooleanOr
import app.util.getStringOrNull
import app.url.Command
import channel.BaseChannel
import channel.GroupChannel
import chat.message.BaseMessage
import chat.message.FileMessage2
import chat.message.MessageFactory
import chat.message.MultipleFilesMessage
import chat.message.ReactionEvent
import chat.message.UserMessage
import com.google.gson.JsonObject
import com.sendbird.android.message.UploadableFileInfo
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.MultipleFilesMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.params.UserMessageUpdateParams
import context.SessionContext
import exception.SendbirdException
import socket.command.ReceiveCommand
import socket.command.SendCommand
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService

internal class MessageSender(
    private val context: SessionContext,
    private val channelManager: ChannelCacheManager,
    private val autoResender: AutoResender?,
) : MessageSender2 {
    private val fileQueue = FileMessageQueue(context, channelManager)
    private val executor: ExecutorService = ThreadPools.newSinglePool("ms-w")

    override fun load() { autoResender?.loadPending() }

    override fun start() { autoResender?.onConnected() }

    override fun stop() { autoResender?.onDisconnected() }

    override fun clear() { autoResender?.clearAll() }

    /** Waits until the sends queued so far are done. */
    override fun awaitSync() = waitForPending()

    override fun cancelSync() = cancelAll()

    override fun cancelAll() {
        (executor as? java.util.concurrent.ThreadPoolExecutor)?.queue?.clear()
    }

    override fun waitForPending() {
        val latch = CountDownLatch(1)
        executor.execute { latch.countDown() }
        latch.await()
    }

    override fun sendUserMessage(channel: BaseChannel, message: UserMessageCreateParams, listener: ReactionResultHandler?): UserMessage {
        val pending = createUserMessage(context, channelManager, channel, message)
        send(channel, pending, message, listener)
        return pending
    }

    override fun resendUserMessage(channel: BaseChannel, message: UserMessage, listener: ReactionResultHandler?) {
        send(channel, message, message.params ?: UserMessageCreateParams(message.message), listener)
    }

    override fun restoreUserMessage(channel: BaseChannel, message: UserMessage, listener: ReactionResultHandler?): UserMessage {
        resendUserMessage(channel, message, listener)
        return message
    }

    private fun send(channel: BaseChannel, pending: UserMessage, params: UserMessageCreateParams, listener: ReactionResultHandler?) {
        val command = createUserMessageCommand(context, channel, pending, params)
        context.requestQueue.sendCommand(true, command) { result ->
            when (val sent = result.toMessage(channel)) {
                is Either.Left -> listener?.onReactionResult(sent.value as? UserMessage, null)
                is Either.Right -> {
                    autoResender?.register(channel, pending)
                    listener?.onReactionResult(createFailedMessage(pending, sent.value) as? UserMessage, sent.value)
                }
            }
        }
    }

    /** The message that the answer of a send carries, kept in the cache; or the error. */
    private fun Response2<ReceiveCommand>.toMessage(channel: BaseChannel): Either<BaseMessage, SendbirdException> = when (this) {
        is Response2.Success -> MessageFactory.createFromSentMessage(context, channelManager, value)?.let { message ->
            channelManager.cacheManager.upsertMessages(channel, listOf(message))
            Either.Left(message)
        } ?: Either.Right(SendbirdException("Failed to parse the sent message.", 800130))
        is Response2.Failure -> Either.Right(e)
    }

    override fun sendFileMessage(channel: BaseChannel, params: FileMessageCreateParams, listener: BaseResultHandler?): FileMessage2? {
        val pending = with(MessageFactory) { params.createFileMessage(context, channelManager, channel) }
        return uploadFileMessage(channel, pending, params.file, listener)
    }

    /** Queues [message] for sending; a file is sent by its URL (no file of the tree uploads a local file). */
    override fun uploadFileMessage(channel: BaseChannel, message: FileMessage2, file: File?, listener: BaseResultHandler?): FileMessage2? {
        val params = message.params ?: FileMessageCreateParams().also { it.fileUrl = message.url }
        val sender = FileMessageSender(
            channel, message, UploadableFileInfo(file, params.fileUrl), listener,
            { sentChannel, sent, _, handler -> (handler as? BaseResultHandler)?.onObjectResult(sent as? FileMessage2, null).also { channelManager.cacheManager.upsertMessages(sentChannel, listOf(sent)) } },
            { _, failed, e, handler -> (handler as? BaseResultHandler)?.onObjectResult(createFailedMessage(failed, e) as? FileMessage2, e) },
        )
        val item = sender.buildRequest(params)
        if (item.command == null) {
            listener?.onObjectResult(createFailedMessage(message, SendbirdException("The file has no URL to send.", 800110)) as? FileMessage2, SendbirdException("The file has no URL to send.", 800110))
            return message
        }
        fileQueue.enqueue(channel, item)
        return message
    }

    override fun resendFileMessage(channel: BaseChannel, message: FileMessage2, listener: BaseResultHandler) {
        uploadFileMessage(channel, message, message.params?.file, listener)
    }

    override fun sendMultipleFilesMessage(
        channel: GroupChannel,
        params: MultipleFilesMessageCreateParams,
        placeHolder: MultipleFilesMessage?,
        handler: FileMessageUploadHandler?,
        callBack: BroadcastListener?,
    ): MultipleFilesMessage? {
        val pending = placeHolder ?: with(MessageFactory) { params.createMultipleFilesMessage(context, channelManager, channel) }
        return prepareFileMessage(channel, pending, handler, callBack)
    }

    override fun retryFileMessage(channel: GroupChannel, message: MultipleFilesMessage, callBack: BroadcastListener) {
        prepareFileMessage(channel, message, null, callBack)
    }

    override fun prepareFileMessage(
        channel: GroupChannel,
        message: MultipleFilesMessage,
        handler: FileMessageUploadHandler?,
        callBack: BroadcastListener?,
    ): MultipleFilesMessage? {
        val task = FileMessageSendTask(
            channel, message, callBack,
            { _, sent, _, listener -> (listener as? BroadcastListener)?.onBroadcast(sent as? MultipleFilesMessage, null) },
            { _, failed, e, listener -> (listener as? BroadcastListener)?.onBroadcast(failed?.let { createFailedMessage(it, e ?: SendbirdException("Send failed.")) } as? MultipleFilesMessage, e) },
        )
        fileQueue.enqueue(channel, task.createQueueItem(message.params ?: return null))
        return message
    }

    @Throws(SendbirdException::class)
    override fun loadMessages(
        channel: BaseChannel,
        anchor: Either<Long, Long>,
        params: MessageListParams,
        source: MessageListSource,
        useCacheWhenNoPending: Boolean,
        shouldConfirmDeletion: Boolean,
    ): MessageBatch {
        val ts = (anchor as? Either.Right)?.value ?: Long.MAX_VALUE
        val request = MessageListRequest(channel.isOpenChannel, channel.url, ts, anchor, params, source, checkingContinuousMessages = true)
        return when (val response = context.requestQueue.sendBlocking(request)) {
            is Response2.Success -> MessageBatch(
                response.value.getJsonObjectListOr("messages", emptyList()).mapNotNull {
                    MessageFactory.createForChannel(context, channelManager, it, channel.url, channel.channelType)
                },
                response.value.getBooleanOr("has_next", false),
                response.value.getBooleanOr("is_continuous_messages", true),
            )
            is Response2.Failure -> throw response.e
        }
    }

    override fun loadMessagesAsync(
        channel: BaseChannel,
        anchor: Either<Long, Long>,
        params: MessageListParams,
        source: MessageListSource,
        callback: MessageListCallback?,
    ) {
        executor.execute {
            try {
                callback?.onMessagesLoaded(loadMessages(channel, anchor, params, source, true, false).messages, null)
            } catch (e: SendbirdException) {
                callback?.onMessagesLoaded(null, e)
            }
        }
    }

    override fun loadMessage(channel: BaseChannel, messageId: Long, messageType: String?, callback: ResultCallback?) {
        loadMessagesAsync(channel, Either.Left(messageId), MessageListParams().also { it.inclusive = true }, MessageListSource.EXTERNAL_LEGACY, object : MessageListCallback {
            override fun onMessagesLoaded(messages: List<BaseMessage>?, e: SendbirdException?) {
                callback?.onResult(e ?: if (messages.isNullOrEmpty()) SendbirdException("Message $messageId not found.", 400201) else null)
            }
        })
    }

    override fun getMessageChangeLogs(
        channel: BaseChannel,
        token: Either<String, Long?>,
        params: MessageChangeLogsParams,
        listener: MessageListWithIdsHandler?,
    ) {
        val tokenOrTimestamp: Either<String?, Long> = when (token) {
            is Either.Left -> Either.Left(token.value)
            is Either.Right -> token.value?.let { Either.Right(it) } ?: Either.Left(null)
        }
        val request = ChannelMessagesRequest(channel.isOpenChannel, channel.url, tokenOrTimestamp, params.messagePayloadFilter, params.replyType)
        context.requestQueue.send(request, null) { result ->
            when (result) {
                is Response2.Success -> {
                    val json: JsonObject = result.value
                    val updated = json.getJsonObjectListOr("updated", emptyList()).mapNotNull {
                        MessageFactory.createForChannel(context, channelManager, it, channel.url, channel.channelType)
                    }
                    val deleted = json.getJsonObjectListOr("deleted", emptyList()).mapNotNull { it.get("message_id")?.asLong }
                    listener?.onMessagesLoaded(updated, deleted, json.getBooleanOr("has_more", false), json.getStringOrNull("next"), null)
                }
                is Response2.Failure -> listener?.onMessagesLoaded(null, null, false, null, result.e)
            }
        }
    }

    override fun updateUserMessage(channel: BaseChannel, messageId: Long, message: UserMessageUpdateParams, listener: ReactionResultHandler?) {
        val command = UserMessageUpdateCommand(channel.url, messageId, message, null, false, null)
        context.requestQueue.sendCommand(true, command) { result ->
            when (val sent = result.toMessage(channel)) {
                is Either.Left -> listener?.onReactionResult(sent.value as? UserMessage, null)
                is Either.Right -> listener?.onReactionResult(null, sent.value)
            }
        }
    }

    override fun addReaction(channel: BaseChannel, message: BaseMessage, key: String, reactionListener: ReactionListener?) =
        react(channel, MessageReactionUpdateRequest(channel.isOpenChannel, channel.url, message.messageId, key, context.userId), reactionListener)

    override fun removeReaction(channel: BaseChannel, message: BaseMessage, key: String, reactionListener: ReactionListener?) =
        react(channel, MessageReactionRequest(channel.isOpenChannel, channel.url, message.messageId, key, context.userId), reactionListener)

    private fun react(channel: BaseChannel, request: app.url.ApiRequest2, listener: ReactionListener?) {
        context.requestQueue.send(request, null) { result ->
            when (result) {
                is Response2.Success -> listener?.onReactionResult(ReactionEvent(app.command.CommandContext(context), result.value), null)
                is Response2.Failure -> listener?.onReactionResult(null, result.e)
            }
        }
    }
}
