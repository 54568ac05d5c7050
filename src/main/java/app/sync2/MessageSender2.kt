/*
 * Declares the contract for sending, resending, updating and loading channel messages and
 * reactions, and for the queue of messages waiting to be sent again. Connection state drives that
 * queue through load, start, stop and clear. The other calls take a channel plus params and report
 * through the given handler or callback. Methods marked WorkerThread must stay off the main
 * thread.
 */
package app.sync2

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import channel.BaseChannel
import channel.GroupChannel
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.MultipleFilesMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.params.UserMessageUpdateParams
import exception.SendbirdException
import app.handler.BaseResultHandler
import app.handler.BroadcastListener
import app.handler.FileMessageUploadHandler
import app.handler.MessageListCallback
import app.handler.MessageListWithIdsHandler
import app.handler.ReactionListener
import app.handler.ReactionResultHandler
import app.handler.ResultCallback
import java.io.File
import java.util.concurrent.ExecutionException
import chat.message.BaseMessage
import chat.message.FileMessage2
import chat.message.MultipleFilesMessage
import chat.message.UserMessage
import app.query2.MessageChangeLogsParams
import app.query2.MessageListParams
import app.message.request.MessageListSource
import app.util.Either

interface MessageSender2 {
    /** Loads the messages that wait to be sent again (local cache). */
    fun load()

    /** The connection is up: waiting messages are sent again. */
    fun start()

    /** The connection is down: sending again waits. */
    fun stop()

    /** Forgets every message that waits to be sent again. */
    fun clear()

    /**
     * Marked for worker threads, as the caller may be blocked; cancelSync and cancelAll may be
     * called from any thread.
     */
    @WorkerThread
    fun awaitSync()

    @AnyThread
    fun cancelSync()

    @AnyThread
    fun cancelAll()

    @WorkerThread
    fun waitForPending()

    /**
     * Returns a non-null UserMessage, unlike the file variants whose result may be null; listener
     * may be null.
     */
    fun sendUserMessage(
        channel: BaseChannel,
        message: UserMessageCreateParams,
        listener: ReactionResultHandler?,
    ): UserMessage

    /**
     * The result is nullable, so callers must handle a missing FileMessage2.
     */
    fun sendFileMessage(
        channel: BaseChannel,
        params: FileMessageCreateParams,
        listener: BaseResultHandler?,
    ): FileMessage2?

    fun uploadFileMessage(
        channel: BaseChannel,
        message: FileMessage2,
        file: File?,
        listener: BaseResultHandler?,
    ): FileMessage2?

    fun sendMultipleFilesMessage(
        channel: GroupChannel,
        params: MultipleFilesMessageCreateParams,
        placeHolder: MultipleFilesMessage? = null,
        handler: FileMessageUploadHandler?,
        callBack: BroadcastListener?,
    ): MultipleFilesMessage?

    fun retryFileMessage(
        channel: GroupChannel,
        message: MultipleFilesMessage,
        callBack: BroadcastListener,
    )

    fun resendUserMessage(
        channel: BaseChannel,
        message: UserMessage,
        listener: ReactionResultHandler?,
    )

    /**
     * Takes the same handler and callback types as sendMultipleFilesMessage but starts from an
     * existing MultipleFilesMessage; the result may be null.
     */
    fun prepareFileMessage(
        channel: GroupChannel,
        message: MultipleFilesMessage,
        handler: FileMessageUploadHandler?,
        callBack: BroadcastListener?,
    ): MultipleFilesMessage?

    fun resendFileMessage(
        channel: BaseChannel,
        message: FileMessage2,
        listener: BaseResultHandler,
    )

    /**
     * Synchronous load declared to throw SendbirdException, InterruptedException and
     * ExecutionException; it alone takes the useCacheWhenNoPending and shouldConfirmDeletion
     * flags.
     */
    @WorkerThread
    @Throws(SendbirdException::class, InterruptedException::class, ExecutionException::class)
    fun loadMessages(
        channel: BaseChannel,
        anchor: Either<Long, Long>,
        params: MessageListParams,
        source: MessageListSource,
        useCacheWhenNoPending: Boolean,
        shouldConfirmDeletion: Boolean,
    ): MessageBatch

    /**
     * Asynchronous counterpart of loadMessages without the two flags; results go to callback,
     * which may be null.
     */
    fun loadMessagesAsync(
        channel: BaseChannel,
        anchor: Either<Long, Long>,
        params: MessageListParams,
        source: MessageListSource,
        callback: MessageListCallback?,
    )

    /**
     * messageType may be null; the outcome goes to callback when one is given.
     */
    fun loadMessage(
        channel: BaseChannel,
        messageId: Long,
        messageType: String?,
        callback: ResultCallback?,
    )

    /**
     * token holds either a String or a nullable Long, wrapped in Either.
     */
    fun getMessageChangeLogs(
        channel: BaseChannel,
        token: Either<String, Long?>,
        params: MessageChangeLogsParams,
        listener: MessageListWithIdsHandler?,
    )

    fun updateUserMessage(
        channel: BaseChannel,
        messageId: Long,
        message: UserMessageUpdateParams,
        listener: ReactionResultHandler?,
    )

    /**
     * Reactions are named by key; addReaction and removeReaction report to reactionListener when
     * one is given.
     */
    fun addReaction(
        channel: BaseChannel,
        message: BaseMessage,
        key: String,
        reactionListener: ReactionListener?,
    )

    fun removeReaction(
        channel: BaseChannel,
        message: BaseMessage,
        key: String,
        reactionListener: ReactionListener?,
    )

    /**
     * Like sendUserMessage, returns a non-null UserMessage.
     */
    fun restoreUserMessage(
        channel: BaseChannel,
        message: UserMessage,
        listener: ReactionResultHandler?,
    ): UserMessage
}
