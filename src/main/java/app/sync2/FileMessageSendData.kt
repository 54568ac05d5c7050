/*
 * Holds what a pending file-message send needs to report its outcome: the channel, the pending
 * message, the caller's handler pair, and a success and a failure callback. notifySent routes a
 * send result to one of the two callbacks. On success it passes the sent message and the
 * fromFallbackApi flag; on failure it passes the original pending message and the exception.
 */
package app.sync2

import app.handler.BaseResultHandler
import app.handler.BroadcastListener
import app.util.Either
import channel.BaseChannel
import chat.message.BaseMessage
import chat.message.BaseFileMessage
import chat.message.FileMessage2
import chat.message.MultipleFilesMessage
import exception.SendbirdException
import app.log.Logger2

open class FileMessageSendData<T : BaseFileMessage>(
    internal val channel: BaseChannel,
    internal val pendingMessage: T,
    internal val handler: Either<BaseResultHandler?, BroadcastListener?>,
    private val onSendMessageSucceeded: Function4<BaseChannel, BaseMessage, Boolean, Any?, Unit>,
    private val onSendMessageFailed: Function4<BaseChannel, BaseMessage, SendbirdException, Any?, Unit>
) {

    /**
     * The parameters match FileMessageQueue.QueueItem's handler type. On failure, fromFallbackApi
     * is not forwarded, and the callback gets pendingMessage instead of a message taken from the
     * result.
     */
    fun notifySent(result: Either<BaseFileMessage, SendbirdException>, fromFallbackApi: Boolean) {
        Logger2.debug("onFileMessageSent(result: $result, fromFallbackApi: $fromFallbackApi)")
        // The handler side passed on depends on the pending message's type: FileMessage2 gets the
        // left side, MultipleFilesMessage gets the right side, and any other type gets null.
        when (result) {
            is Either.Left -> onSendMessageSucceeded.invoke(
                channel,
                result.value,
                fromFallbackApi,
                when (pendingMessage) {
                    is FileMessage2 -> handler.left
                    is MultipleFilesMessage -> handler.right
                    else -> null
                }
            )
            is Either.Right -> onSendMessageFailed.invoke(
                channel,
                pendingMessage,
                result.value,
                when (pendingMessage) {
                    is FileMessage2 -> handler.left
                    is MultipleFilesMessage -> handler.right
                    else -> null
                }
            )
        }
    }
}
