/*
 * Sends file messages in order, one channel at a time. enqueue adds an item to its channel's queue
 * and calls sendNextFileMessage. That method marks the channel as sending, takes the head item
 * once its command is set, and passes it to sendCommand. sendCommand sends through the channel
 * manager's request queue, builds a BaseFileMessage from the response, and updates the current
 * user, member, last message and message cache. Its callback runs the item's handler, clears the
 * channel's flag and moves on to the next item. Per-queue locks and the instance lock guard the
 * shared queues and sending flags.
 */
package app.sync2

import api.request.ResultCallback
import app.channel.broadcast.ChannelCacheManager
import app.command.BaseMessageCommand2
import app.command.FileMessageCommand
import app.command.sendFileRequest
import app.util.Either
import app.util.Response2
import channel.BaseChannel
import channel.FeedChannel
import channel.GroupChannel
import channel.dispatchChannel
import chat.message.BaseMessage
import chat.message.BaseFileMessage
import chat.message.MessageFactory
import chat.message.SendingStatus
import context.SessionContext
import exception.MalformedDataException
import exception.SendbirdException
import app.log.Logger2
import socket.command.CommandSource
import socket.command.ReceiveCommand
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ConcurrentMap

class FileMessageQueue(
    private val context: SessionContext,
    private val channelManager: ChannelCacheManager
) {
    /**
     * There is one FIFO queue per channel, keyed by the BaseChannel object itself. A queue is
     * created on the first enqueue, and this class never removes queues.
     */
    private val queues: ConcurrentMap<BaseChannel, ConcurrentLinkedQueue<QueueItem<*>>> =
        ConcurrentHashMap()

    /**
     * A channel's flag is true while it has a send in flight. It is checked and set under the
     * instance lock and cleared in the send callback.
     */
    private var sendingChannels: ConcurrentMap<BaseChannel, Boolean> = ConcurrentHashMap()

    fun enqueue(channel: BaseChannel, item: QueueItem<*>) {
        Logger2.debug("enqueue(channelUrl: ${channel.url}, item: $item)")
        // If two threads enqueue the first item for a channel at once, putIfAbsent keeps whichever
        // queue was stored first, so both items land in the same queue.
        var queue = queues[channel]
        if (queue == null) {
            queue = ConcurrentLinkedQueue<QueueItem<*>>()
            queue =
                queues.putIfAbsent(channel, queue) ?: queue
        }
        // The add locks the same queue object that sendNextFileMessage locks, so it cannot
        // interleave with the peek-and-remove of the head.
        synchronized(queue) {
            queue.add(item)
        }
        // This call does nothing while the channel is already sending or while the head item still
        // has no command.
        sendNextFileMessage(channel)
    }

    fun remove(channel: BaseChannel, item: QueueItem<*>) {
        Logger2.debug("remove(channelUrl: ${channel.url}, item: $item)")
        queues[channel]?.let { queue ->
            synchronized(queue) {
                // The item is matched by QueueItem.equals. The same instance always matches; an
                // item that was already taken for sending is no longer in the queue.
                queue.remove(item)
            }
        }
    }

    private fun sendCommand(channel: BaseChannel, command: FileMessageCommand, item: QueueItem<*>, onSent: (result: Either<BaseFileMessage, SendbirdException>, fromFallbackApi: Boolean) -> Unit) {
        // With the fallback API, the command gets a source that sends it as a request through
        // sendFileRequest, using the open-channel flag and the current user id. Otherwise fallback
        // is set to null.
        command.fallback = if (item.useFallbackApi) {
            val isOpenChannel = item.sendFileMessageData.channel.isOpenChannel
            CommandSource { sendFileRequest(context, command.toRequest(isOpenChannel, context.userId)) }
        } else null

        channelManager.requestQueue.sendCommand(true, command, object : ResultCallback<ReceiveCommand> {
            override fun onResult(result: Response2<ReceiveCommand>) {
                when (result) {
                    is Response2.Success -> {
                        val sentCommand = result.value

                        // A response that is not a BaseMessageCommand2 is reported as a
                        // MalformedDataException, always with fromFallbackApi false.
                        if (sentCommand !is BaseMessageCommand2) {
                            val e = MalformedDataException("Failed to parse response in sendMessage(). sendCommand=${command.data}, received=${result.value}")
                            Logger2.warn(e.message)
                            Response2.Failure(e).apply {
                                Logger2.debug("send command result: $this, fromFallbackApi: false")
                                onSent(Either.Right(this.exception), false)
                            }
                            return
                        }

                        try {
                            Logger2.debug("handleNewMessageSent(command: $sentCommand, channel: ${channel.summary})")
                            val message = MessageFactory.createFromSentMessage(channelManager.context, channelManager, sentCommand)
                            // The exception is thrown rather than reported here; the catch below
                            // reports SendbirdExceptions as failures.
                            if (message !is BaseFileMessage) {
                                val e = MalformedDataException("Failed to create BaseMessage in handleNewMessageResponse() with command [${sentCommand.payload}]")
                                Logger2.warn(e.message)
                                throw e
                            }

                            val currentUser = channelManager.context.currentUser
                            // When the current user sent the message, the cached current user
                            // takes the sender's properties from the returned message.
                            if (BaseMessage.isSentByUser(message, currentUser)) {
                                val sender = message.sender
                                if (sender != null && currentUser != null) {
                                    currentUser.updateProperties(sender)
                                }
                            }

                            // Only group and feed channels get member, last-message and cache
                            // updates. Other channel types go straight to the success report.
                            if (channel is GroupChannel || channel is FeedChannel) {
                                val changed = channel.dispatchChannel { groupChannel ->
                                    val sender = message.sender
                                    val member = groupChannel.getMember(sender?.userId)
                                    if (sender != null && member != null) {
                                        member.updateProperties(sender)
                                    }
                                    // Example: if a message filter is set and the message fails
                                    // it, updated is false and the channel is not upserted. The
                                    // message is still written to the cache.
                                    val updated = if (groupChannel.hasMessageFilter && !groupChannel.passesMessageFilter(message)) {
                                        false
                                    } else {
                                        groupChannel.applyLastMessage(message)
                                    }
                                    if (updated) {
                                        channelManager.upsertChannel(channel)
                                    }
                                    channelManager.cacheManager.upsertMessages(channel, listOf(message))
                                    updated
                                } ?: false
                                // A null result from dispatchChannel counts as unchanged. Handlers
                                // get onChannelChanged only when the last message was applied.
                                if (changed) {
                                    channelManager.notifyHandlers { it.onChannelChanged(channel) }
                                }
                            }

                            // The status is set to SUCCEEDED before onSent runs, so the handler
                            // sees the final state. fromFallbackApi comes from the response
                            // command.
                            Response2.Success(message).apply {
                                val fromFallbackApi = sentCommand.fromFallbackApi
                                Logger2.debug("send command result: $this, fromFallbackApi: $fromFallbackApi")
                                value.sendingStatus = SendingStatus.SUCCEEDED
                                onSent(Either.Left(value), fromFallbackApi)
                            }
                        } catch (e: SendbirdException) {
                            Response2.Failure(e).apply {
                                val fromFallbackApi = sentCommand.fromFallbackApi
                                Logger2.debug("send command result: $this, fromFallbackApi: $fromFallbackApi")
                                onSent(Either.Right(exception), fromFallbackApi)
                            }
                        }
                    }
                    is Response2.Failure -> {
                        // For a failed request, the result's isHandled value is reported as
                        // fromFallbackApi.
                        val fromFallbackApi = result.isHandled
                        Logger2.debug("send command result: $result, fromFallbackApi: $fromFallbackApi")
                        onSent(Either.Right(result.exception), fromFallbackApi)
                    }
                }
            }
        })
    }

    /**
     * The instance lock makes the flag check and set atomic. It is reentrant, so the recursive
     * call from onSent on the same thread does not block.
     */
    @Synchronized
    fun sendNextFileMessage(channel: BaseChannel) {
        if (sendingChannels[channel] == true) {
            Logger2.debug("sendFileMessageWithOrder: return early because it's already sending")
            return
        }
        sendingChannels[channel] = true
        val queue = queues[channel]
        if (queue == null) {
            Logger2.debug("sendFileMessageWithOrder: return early because the queue for the corresponding channel URL does not exist")
            sendingChannels[channel] = false
            return
        }
        val item: QueueItem<*>
        synchronized(queue) {
            val peeked = queue.peek()
            Logger2.debug("sendFileMessageWithOrder: peeked: $peeked, ${peeked?.let { "reqId=${it.sendFileMessageData.pendingMessage.reqId}, Ready=${it.command != null}" }}")
            // Sending stops at a head with no command, and later items wait behind it even when
            // their commands are ready. This keeps the send order equal to the enqueue order.
            if (peeked?.command == null) {
                // it means command is waiting for upload to complete
                Logger2.debug("sendFileMessageWithOrder: command is null. waiting for upload to complete. $peeked")
                sendingChannels[channel] = false
                return
            } else {
                // The head leaves the queue before it is sent.
                queue.remove(peeked)
            }
            item = peeked
        }

        val command = item.command ?: return

        // The handler runs first, then the flag is cleared and the next item is tried, so a
        // channel's next send starts only after the previous result has been handled.
        sendCommand(channel, command, item) { result, fromApi ->
            Logger2.debug("sendFileMessageWithOrder: onSent $result, fromApi=$fromApi")
            item.handler(result, fromApi)
            sendingChannels[channel] = false
            sendNextFileMessage(channel)
        }
    }

    /**
     * An item may be enqueued with a null command; until the command is set, it blocks everything
     * behind it in its channel's queue.
     */
    class QueueItem<T: BaseFileMessage>(
        internal val sendFileMessageData: FileMessageSendData<T>,
        internal val useFallbackApi: Boolean,
        var command: FileMessageCommand?,
        val handler: (result: Either<BaseFileMessage, SendbirdException>, fromFallbackApi: Boolean) -> Unit
    ) {
        /**
         * Equality compares every constructor property, including the mutable command and the
         * handler function's own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QueueItem<*>) return false
            if (sendFileMessageData != other.sendFileMessageData) return false
            if (useFallbackApi != other.useFallbackApi) return false
            if (command != other.command) return false
            if (handler != other.handler) return false
            return true
        }

        /**
         * The hash uses the same fields as equals, so equal items hash alike; reassigning command
         * changes the hash.
         */
        override fun hashCode(): Int {
            var result = sendFileMessageData.hashCode()
            result = 31 * result + if (useFallbackApi) 1 else 0
            result = 31 * result + (command?.hashCode() ?: 0)
            result = 31 * result + handler.hashCode()
            return result
        }

        override fun toString(): String {
            return "Item(requestId=${sendFileMessageData.pendingMessage.reqId}, useFallbackApi=$useFallbackApi, command=$command)"
        }
    }
}
