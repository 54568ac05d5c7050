/*
 * Bundles a channel, a pending multiple-files message, an optional handler and success and failure
 * callbacks into send data for the file queue, and turns that bundle into a queue item once the
 * message's create params are known.
 */
package app.sync2

import app.handler.BroadcastListener
import app.util.Either
import channel.BaseChannel
import chat.message.BaseMessage
import chat.message.MultipleFilesMessage
import com.sendbird.android.params.MultipleFilesMessageCreateParams
import exception.SendbirdException

/**
 * The handler is passed as Either.Right and may be null. The pending message's MultipleFilesMessage is the
 * data carried through the file queue.
 */
class FileMessageSendTask(channel: BaseChannel,
                          pendingMessage: MultipleFilesMessage,
                          handler: BroadcastListener?,
                          onSendMessageSucceeded: Function4<in BaseChannel, in BaseMessage?, in Boolean?, in Any?, Unit>,
                          onSendMessageFailed: Function4<in BaseChannel, in BaseMessage?, in SendbirdException?, in Any?, Unit>) : FileMessageSendData<MultipleFilesMessage>(channel, pendingMessage, Either.Right(handler), onSendMessageSucceeded, onSendMessageFailed) {
    /**
     * The item refers to this task, takes its fallback-API flag from the create params, passes
     * null as its third argument and uses notifySent as its completion reference.
     */
    fun createQueueItem(params: MultipleFilesMessageCreateParams): FileMessageQueue.QueueItem<MultipleFilesMessage> {
        return FileMessageQueue.QueueItem<MultipleFilesMessage>(this, params.useFallbackApi, null, ::notifySent)
    }
}
