/*
 * Keeps pending messages in a first-in, first-out queue and, while the online flag is set, resends
 * them one at a time from the head on a single-thread executor. register queues new pending
 * messages, caches them and starts a send if online; onConnected sets the flag and starts sending;
 * onDisconnected clears the flag and cancels submitted tasks. Each task peeks the head and sends
 * it. On success or a non-retryable failure it removes the head and submits the next task. A
 * retryable failure leaves the head queued and stops the chain until the next onConnected or
 * online register.
 */
package app.sync2

import androidx.annotation.AnyThread
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import app.util.ExecutorUtils
import app.util.ThreadPools
import channel.BaseChannel
import exception.ChatException
import app.channel.broadcast.ChannelCacheManager
import app.util2.ErrorCodes
import chat.message.BaseMessage
import chat.message.SendingStatus
import java.util.concurrent.BlockingQueue
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicReference
import app.log.LogCategory
import app.log.Logger

/**
 * 보류중인 메세지를 큐에 넣고, 연결된 동안 큐의 앞에서부터 자동재전송한다.
 */
internal class AutoResender(private val channelManager: ChannelCacheManager) {
    /**
     * Tasks run on the single-thread executor, so only one send is in progress at a time.
     */
    private val pendingQueue: BlockingQueue<BaseMessage> = LinkedBlockingQueue()
    /**
     * Tasks are added by resendHead and removed only by clearAll and onDisconnected, which cancel
     * them with interruption.
     */
    private val futures = mutableListOf<Future<*>>()
    private val executor = ThreadPools.newSinglePool("at-res")
    /**
     * Tasks read this flag when they start, so a task that begins after onDisconnected returns
     * without sending.
     */
    private val online = AtomicReference(false)

    @WorkerThread
    @Synchronized
    fun clearAll() {
        Logger.i(LogCategory.AUTO_RESENDER, "clearAll")
        futures.forEach {
            it.cancel(true)
        }
        futures.clear()

        // Before the queue is emptied, its messages are written to the cache through
        // upsertMessages2, and every returned change log is passed to each message handler.
        val changeLogs = channelManager.cacheManager.upsertMessages2(pendingQueue.toList())
        channelManager.notifyAllMessageHandlers { listener ->
            changeLogs.forEach { log ->
                listener.onChannelEvent(log)
            }
        }
        pendingQueue.clear()
    }

    @WorkerThread
    fun loadPending() {
        // Queued messages are appended without the requestId check that register does. No send is
        // started here; sending begins at the next onConnected or online register.
        val toResend = channelManager.cacheManager.pendingMessages
        pendingQueue.addAll(toResend)
    }

    @AnyThread
    @Synchronized
    fun onConnected() {
        Logger.i(LogCategory.AUTO_RESENDER, "onConnected")
        online.set(true)
        resendHead()
    }

    @AnyThread
    @Synchronized
    fun onDisconnected() {
        Logger.i(LogCategory.AUTO_RESENDER, "onDisconnected")
        online.set(false)
        futures.forEach { it.cancel(true) }
        futures.clear()
    }

    @WorkerThread
    fun register(channel: BaseChannel, message: BaseMessage) {
        // Messages that are not PENDING are ignored.
        if (message.sendingStatus != SendingStatus.PENDING) return

        // 같은 requestId를 가진 메세지가 이미 큐에 있으면 다시 등록하지 않는다.
        pendingQueue.firstOrNull { it.requestId == message.requestId }
            ?.let { return }

        // The message is flagged and cached in its channel before it enters the queue.
        message.autoResendRegistered = true
        message.sendingStatus = SendingStatus.PENDING
        channelManager.cacheManager.cacheMessages(channel, listOf(message))
        Logger.i(LogCategory.AUTO_RESENDER, "register new message")

        pendingQueue.add(message)

        // When offline, the message waits in the queue until onConnected starts the chain.
        if (online.get()) {
            resendHead()
        }
    }

    @VisibleForTesting
    @Synchronized
    fun resendHead() {
        Logger.i(LogCategory.AUTO_RESENDER, "resendHeadAndRepeat called [queue : ${pendingQueue.size}]")
        // The handle is kept only when submit returns non-null.
        val future = ExecutorUtils.submit(executor) {
            // peek, not poll: the head stays queued until its outcome is known, so a cancelled
            // task or a retryable failure leaves it for the next attempt.
            val message = pendingQueue.peek() ?: return@submit
            if (!online.get()) return@submit

            val res = resend(message)
            Logger.i(LogCategory.AUTO_RESENDER, "auto resend result : $res")

            // Succeeded and NonRetryableFailure both drop the head and chain to the next message.
            // RetryableFailure submits nothing, so the queue stalls until onConnected or an online
            // register calls resendHead.
            when (res) {
                is ResendResult.Succeeded -> {
                    pendingQueue.poll()
                    resendHead()
                }

                is ResendResult.NonRetryableFailure -> {
                    pendingQueue.poll()
                    // A channel-deleted error also removes that channel from the cache.
                    if (res.isChannelDeleted()) {
                        channelManager.cacheManager.deleteChannel(message.channelUrl)
                        pendingQueue.removeAll { it.channelUrl == message.channelUrl }
                    }
                    resendHead()
                }

                is ResendResult.RetryableFailure -> {
                    // no op in retryable failure
                }
            }
        }
        if (future != null) futures.add(future)
    }

    @WorkerThread
    private fun resend(message: BaseMessage): ResendResult {
        val channel: BaseChannel
        try {
            // If the channel cannot be obtained, the result is a non-retryable failure carrying
            // the queued message, so it is dropped from the queue.
            channel = channelManager.getChannel(message.channelType, true, message.channelUrl, true)
        } catch (e: ChatException) {
            Logger.e("Channel is not available when auto-resending ($e)")
            return ResendResult.NonRetryableFailure(message, e)
        }

        val (resultMessage, e) = channel.sendMessage(message)

        Logger.i(LogCategory.AUTO_RESENDER, "resend result status:${resultMessage?.sendingStatus?.toString()}, e:$e")

        // No error gives Succeeded. An error with isFailedAndRetryable gives RetryableFailure; any
        // other error gives NonRetryableFailure. A null result message is non-retryable and
        // carries only the error.
        return if (resultMessage != null) {
            if (e == null) {
                ResendResult.Succeeded(resultMessage)
            } else if (resultMessage.isFailedAndRetryable) {
                ResendResult.RetryableFailure(resultMessage, e)
            } else {
                ResendResult.NonRetryableFailure(resultMessage, e)
            }
        } else {
            ResendResult.NonRetryableFailure(null, e!!)
        }
    }

    /**
     * Outcome of one send. resendHead branches on it, and its toString is written to the log.
     */
    private sealed class ResendResult {
        /**
         * 전송 정상 완료
         */
        class Succeeded(val message: BaseMessage) : ResendResult() {
            override fun toString(): String {
                return "Succeeded(message=${message.toStringInfo()})"
            }
        }

        /**
         * 전송 에러 - 자동재전송 가능한 에러
         * - 메세지는 큐에 남겨둔다.
         */
        class RetryableFailure(val message: BaseMessage, val e: ChatException) : ResendResult() {
            override fun toString(): String {
                return "AutoResendableFailed(message=${message.toStringInfo()}, e=$e)"
            }
        }

        /**
         * 전송 에러 - 자동재전송 불가능한 에러
         * - 채널 삭제 에러인 경우 해당 채널의 메세지를 큐에서 모두 제거한다.
         */
        class NonRetryableFailure(val message: BaseMessage?, val e: ChatException) : ResendResult() {
            /**
             * The error counts as channel-deleted when its code is in ErrorCodes.errorCodes.
             */
            fun isChannelDeleted(): Boolean = ErrorCodes.errorCodes.contains(e.code)
            override fun toString(): String {
                return "NonAutoResendableFailed(message=${message?.toStringInfo()}, " +
                        "channelDeleted=${isChannelDeleted()}, e=$e)"
            }
        }
    }
}
