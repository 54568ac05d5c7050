/*
 * Runs message synchronisation for one channel: callers queue trigger events with enqueueParams,
 * and run() drains the queue on a single-thread executor. For each event it picks a back-sync by
 * trigger: create or extend the channel's message chunk, or only mark the channel dirty after a
 * fetch. It then broadcasts success or failure to the lifecycle listeners. A constructor trigger
 * also starts a changelog sync on a second single-thread executor, which keeps the latest
 * changelog token in an atomic reference between syncs. dispose() clears the queue, cancels the
 * running sync and shuts down both executors, after which run() returns without doing any work.
 */
package app.sync2

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import app.channel.broadcast.ChannelCacheManager
import app.core.SynchronizedListenerRegistry
import app.query2.MessageChangeLogsParams
import app.sendbird.TokenSource
import app.util.Either
import app.util.ExecutorUtils
import app.util.ThreadPools
import channel.BaseChannel
import channel.RoomType
import channel.dispatchChannel as mutate
import chat.changelog.CreateMessageChunkSync
import chat.changelog.ExtendMessageChunkSync
import chat.changelog.FetchedChunksEvent
import chat.changelog.MessageChangeLogsSync
import chat.changelog.MessageSync
import chat.changelog.SyncRangeEvent
import chat.changelog.SyncResult
import chat.changelog.SyncTask
import chat.changelog.SyncTrigger
import chat.changelog.TimestampRangeEvent
import chat.changelog.TriggeredChannelEvent
import context.SessionContext
import exception.SendbirdException
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicReference
import app.log.LogCategory
import app.log.Logger

class MessageSyncRunner(
    private val context: SessionContext,
    private val channelManager: ChannelCacheManager,
    val channelUrl: String,
    private val channelType: RoomType,
    private val messageSyncLifeCycleBroadcaster: SynchronizedListenerRegistry<MessageSyncManager.Listener>,
) {
    /**
     * A single thread means queued events are processed one at a time, in queue order.
     */
    private val messageSyncExecutor: ExecutorService = ThreadPools.newSinglePool("msw-we")
    /**
     * A separate executor lets changelog syncs run alongside back-syncs instead of waiting behind
     * them.
     */
    private val changeLogsSyncExecutor: ExecutorService = ThreadPools.newSinglePool("msw-clse")
    /**
     * Unbounded FIFO: enqueueParams adds from any thread, run() polls until it is empty, and
     * dispose() clears it.
     */
    val messageSyncParamsQueue: BlockingQueue<TriggeredChannelEvent> = LinkedBlockingDeque<TriggeredChannelEvent>()

    /**
     * Volatile because the worker thread writes it while dispose() may read it from another thread
     * to cancel it.
     */
    @Volatile
    private var runningMessageSync: MessageSync? = null
    /**
     * Handed to every back-sync run; it stays null until setChangeLogsResultCallback is called.
     */
    private var changeLogsResultCallback: SyncTask.ResultListener<SyncResult>? = null
    /**
     * Starts as an empty string; only non-empty changelog result tokens replace it, and the token
     * source's clear() resets it.
     */
    private val changeLogsToken = AtomicReference<String>("")

    @AnyThread
    fun enqueueParams(params: TriggeredChannelEvent) {
        Logger.debug("add($params). current count: ${messageSyncParamsQueue.size}")
        messageSyncParamsQueue.add(params)
    }

    /**
     * Only a SyncRangeEvent can start a sync here, and only when the channel has no chunk or the
     * event is newer than the chunk's end. For example, with rangeEnd 1000 a timestamp of 1500
     * creates a chunk from 1500, while 900 gives null.
     */
    fun backSyncFromConstructor(channel: BaseChannel, params: TriggeredChannelEvent): MessageSync? {
        val chunk = channel.mutate { groupChannel -> groupChannel.messageChunk }
        Logger.debug("backSyncFromConstructor. params: $params, chunk: $chunk")
        return when (params) {
            is SyncRangeEvent -> {
                if (chunk == null || params.timestamp > chunk.rangeEnd) {
                    Logger.debug("run($channelUrl) Doesn't have chunk ($chunk) or ${params.timestamp} later than ${chunk?.rangeEnd}")
                    CreateMessageChunkSync(
                        context,
                        channelManager,
                        channel,
                        params.timestamp,
                        Either.Left(params.loopCount),
                        Either.Left(params.maxFetchCount),
                    )
                } else {
                    Logger.debug("run($channelUrl) unhandled. triggered from constructor. messageChunk: $chunk, startingTs: ${params.timestamp}")
                    null
                }
            }
            else -> null
        }
    }

    /**
     * The chunk check comes first, so once a chunk exists only a TimestampRangeEvent acts,
     * extending it over [startTs, endTs]. A SyncRangeEvent creates a new chunk only when none
     * exists, and every other case gives null.
     */
    fun backSyncFromDispose(channel: BaseChannel, params: TriggeredChannelEvent): MessageSync? {
        val chunk = channel.mutate { groupChannel -> groupChannel.messageChunk }
        Logger.debug("backSyncFromDispose. params: $params, chunk: $chunk")
        return when {
            chunk != null -> {
                when (params) {
                    is TimestampRangeEvent -> {
                        Logger.debug("run($channelUrl) Extend chunk. [${params.startTs}, ${params.endTs}]")
                        ExtendMessageChunkSync(
                            context,
                            channelManager,
                            channel,
                            Either.Right(params.startTs),
                            Either.Right(params.endTs),
                        )
                    }
                    else -> null
                }
            }
            params is SyncRangeEvent -> {
                Logger.debug("run($channelUrl) Doesn't have chunk. create new chunk from ${params.timestamp}")
                CreateMessageChunkSync(
                    context,
                    channelManager,
                    channel,
                    params.timestamp,
                    Either.Left(params.loopCount),
                    Either.Left(params.maxFetchCount),
                )
            }
            else -> null
        }
    }

    /**
     * Never returns a sync. A FetchedChunksEvent only marks the channel dirty when
     * shouldSyncChunks accepts the fetched chunks, so run() then broadcasts success without
     * running anything.
     */
    fun backSyncFromFetch(channel: BaseChannel, params: TriggeredChannelEvent): MessageSync? {
        val chunk = channel.mutate { groupChannel -> groupChannel.messageChunk }
        Logger.debug("backSyncFromFetch. params: $params, chunk: $chunk")
        if (params is FetchedChunksEvent) {
            Logger.debug("extending chunk from fetched list. chunk: ${params.fetchedChunks}")
            channel.mutate { groupChannel ->
                if (groupChannel.shouldSyncChunks(params.fetchedChunks)) {
                    channel.setDirty(true)
                }
            }
        }
        return null
    }

    @AnyThread
    fun dispose() {
        Logger.debug("dispose(). runningMessageSync=${runningMessageSync}")
        messageSyncParamsQueue.clear()
        runningMessageSync?.cancel()
        ExecutorUtils.shutdownAndAwait(messageSyncExecutor)
        ExecutorUtils.shutdownAndAwait(changeLogsSyncExecutor)
    }

    @WorkerThread
    fun run() {
        @Suppress("NAME_SHADOWING")
        Logger.info("run($channelUrl). sync count: ${messageSyncParamsQueue.size}")
        if (messageSyncParamsQueue.isEmpty()) {
            return
        }
        // After dispose() the executor is shut down, so a late call does nothing.
        if (!ExecutorUtils.isEnabled(messageSyncExecutor)) {
            return
        }
        // Set inside the submitted loop so the outer catch knows which event failed; it stays null
        // if the failure comes before the first poll.
        var currentParams: TriggeredChannelEvent? = null
        var exception: Exception? = null
        try {
            // Waiting on the submitted result keeps run() blocked until the loop ends, and lets a
            // failure inside it reach the catch below.
            ExecutorUtils.submit(messageSyncExecutor) {
                while (true) {
                    // poll() returns null on an empty queue, which ends the loop.
                    val params = messageSyncParamsQueue.poll() ?: break
                    Logger.debug("sync params: $params")
                    currentParams = params
                    // The channel is looked up for each event so each back-sync sees the current
                    // chunk.
                    val channel = channelManager.getChannel<BaseChannel>(channelType, true, channelUrl, true)
                    Logger.debug("run for channel ${channel.url}, ${System.identityHashCode(channel)}")

                    // Assigned for every event, so an event that yields no sync leaves it null and
                    // dispose() has nothing to cancel.
                    runningMessageSync = when (params.trigger) {
                        SyncTrigger.CONSTRUCTOR -> {
                            // Only submits the changelog sync and does not wait for it; it runs
                            // concurrently with the back-sync below.
                            this.startChangeLogsSync()
                            backSyncFromConstructor(channel, params)
                        }
                        SyncTrigger.FETCH -> backSyncFromFetch(channel, params)
                        SyncTrigger.DISPOSE -> backSyncFromDispose(channel, params)
                    }
                    Logger.debug("runningMessageSync=${runningMessageSync}")
                    try {
                        runningMessageSync?.run(changeLogsResultCallback)
                        // onSucceeded is broadcast only after the sync finishes without throwing.
                        // Failures are reported once by the outer catch.
                        messageSyncLifeCycleBroadcaster.broadcast {
                            it.onSucceeded(this@MessageSyncRunner, params)
                        }
                    } catch (e: Exception) {
                        // Rethrowing ends the loop, so events still in the queue wait for a later
                        // run().
                        exception = e
                        throw e
                    }
                }
            }?.get()
        } catch (e: Exception) {
            // Failure is broadcast only when an event had been polled, but the exception is
            // rethrown in every case.
            currentParams?.let { params ->
                exception = e
                messageSyncLifeCycleBroadcaster.broadcast {
                    it.onFailed(this@MessageSyncRunner, params, exception)
                }
            }
            throw e
        }
        Logger.debug("MessageSyncRunner run($channelUrl) done.")
    }

    fun handleEvent(marker: MessageSyncManager.Marker?) {
        // No-op.
    }

    /**
     * Each back-sync reads the callback when it starts, so a new value applies only to syncs that
     * start afterwards.
     */
    fun setChangeLogsResultCallback(callback: SyncTask.ResultListener<SyncResult>?) {
        changeLogsResultCallback = callback
    }

    override fun toString(): String {
        return "MessageSyncRunner(channelUrl='$channelUrl', messageSyncParamsQueue=$messageSyncParamsQueue, runningMessageSync=$runningMessageSync)"
    }

    @AnyThread
    fun startChangeLogsSync() {
        Logger.debug("MessageSyncRunner:startChangeLogsSync($channelUrl)")
        ExecutorUtils.submitTask(changeLogsSyncExecutor) {
            try {
                val channel = channelManager.getChannel<BaseChannel>(channelType, true, channelUrl, true)
                MessageChangeLogsSync(
                    context,
                    channelManager,
                    channel,
                    MessageChangeLogsParams.create(),
                    object : TokenSource {
                        override val token: String
                            get() = changeLogsToken.get()

                        // The chunk's start wins when a chunk exists: for a chunk [1000, 2000]
                        // this returns 1000; with no chunk it falls back to the session's
                        // lastSyncTime.
                        override val expiresAt: Long? get() {
                            val chunk = channel.mutate { groupChannel -> groupChannel.messageChunk }
                            Logger.log(LogCategory.MESSAGE_SYNC, "chunk: $chunk")
                            if (chunk != null) {
                                return chunk.rangeStart
                            }
                            Logger.log(LogCategory.MESSAGE_SYNC, "changelogBaseTs=${context.lastSyncTime}")
                            return context.lastSyncTime
                        }

                        override fun clear() {
                            changeLogsToken.set("")
                        }
                    }
                ).run { changeLogsResult ->
                    Logger.debug("Changelogs onNext: $channelUrl, result: $changeLogsResult")
                    // Empty tokens are skipped so the last known token survives for the next
                    // changelog sync.
                    if (changeLogsResult.token.isNotEmpty()) {
                        changeLogsToken.set(changeLogsResult.token)
                    }
                }
                Logger.debug("MessageChangeLogsSync done: $channelUrl")
            } catch (e: SendbirdException) {
                Logger.debug("MessageChangeLogsSync interrupted: $channelUrl, e: $e")
            }
        }
    }
}
