/*
 * Helpers for sending messages: a failure check on a file result, a function that copies a pending
 * message into a failed or canceled one, and a function that builds a user message from create
 * params.
 */
package app.sync2

import androidx.annotation.VisibleForTesting
import app.channel.broadcast.ChannelCacheManager
import app.util.Either
import channel.BaseChannel
import chat.message.BaseMessage
import chat.message.FileMessage2
import chat.message.MessageFactory
import chat.message.MultipleFilesMessage
import chat.message.SendingStatus
import chat.message.UserMessage
import com.sendbird.android.params.UserMessageCreateParams
import context.SessionContext
import exception.SendbirdException
import app.log.Logger2
import java.io.File

/**
 * createFailedMessage maps this code to CANCELED, and only for FileMessage2.
 */
internal const val CANCELLED_ERROR_CODE = 800240

/**
 * Returns true only when the result is the Right (File) side.
 */
internal fun isFailed(result: Either<String, File>) = result is Either.Right

@VisibleForTesting
internal fun createFailedMessage(pendingMessage: BaseMessage, e: SendbirdException): BaseMessage? {
    // A UserMessage copy that does not cast back to UserMessage yields null, and so does any other
    // message type after the warning; in either case the status is not set.
    return when (pendingMessage) {
        is UserMessage -> BaseMessage.copy(pendingMessage) as? UserMessage
        is FileMessage2 -> pendingMessage.copy()
        is MultipleFilesMessage -> pendingMessage.copy()
        else -> {
            Logger2.warn("Creating failed message for unsendable message from SDK: ${pendingMessage::class.java.simpleName}")
            null
        }
    }?.apply {
        // Example: a FileMessage2 with code 800240 becomes CANCELED, while a MultipleFilesMessage
        // with the same code becomes FAILED; errorCode becomes e.code either way.
        val status = when {
            this is FileMessage2 && e.code == CANCELLED_ERROR_CODE -> SendingStatus.CANCELED
            else -> SendingStatus.FAILED
        }
        sendingStatus = status
        errorCode = e.code
    }
}

/**
 * Delegates to MessageFactory's createUserMessage extension on params.
 */
@VisibleForTesting
internal fun createUserMessage(
    context: SessionContext,
    channelManager: ChannelCacheManager,
    channel: BaseChannel,
    params: UserMessageCreateParams
): UserMessage = with(MessageFactory) { params.createUserMessage(context, channelManager, channel) }
