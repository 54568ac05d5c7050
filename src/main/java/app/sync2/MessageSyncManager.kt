/*
 * Runs background message syncs per channel on a fixed worker pool. sendMessage keeps one
 * MessageSyncRunner per channel URL, queues the event on it and offers the runner to a shared
 * blocking queue, from which runWorker threads take and run runners. startMessageSync2 resizes the
 * pool by disposing all runners, rebuilding the executor and replaying their pending events;
 * cancel tears everything down. Most mutating methods are synchronized on the manager, so these
 * steps do not interleave.
 */
package app.sync2

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import app.core.ListenerRegistry
import app.core.SynchronizedListenerRegistry
import channel.dispatchChannel
import app.channel.broadcast.ChannelCacheManager
import app.collection.CacheMode
import context.SessionContext
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.Synchronized
import kotlin.math.min
import app.log.LogCategory.MESSAGE_SYNC
import app.log.Logger
import app.stats.LoadType
import app.stats.LocalCacheEvent
import app.stats.LocalCacheEventStat
import app.stats.StatSender
import chat.changelog.SyncResult
import chat.changelog.SyncTask
import chat.changelog.TriggeredChannelEvent
import app.util.ExecutorUtils
import app.util.ThreadPools
import app.util.isUsable

/**
 * Listener registration is delegated to messageSyncLifeCycleBroadcaster, which is also handed to
 * each new runner.
 */
class MessageSyncManager(
    private val context: SessionContext,
    private val channelManager: ChannelCacheManager,
    private val statsCollectorManager: StatSender,
    private val messageSyncLifeCycleBroadcaster: SynchronizedListenerRegistry<Listener> = SynchronizedListenerRegistry(),
) : MessageDispatcher, ListenerRegistry<MessageSyncManager.Listener> by messageSyncLifeCycleBroadcaster {
    /**
     * Null before the first start and after cancel.
     */
    private var executor: ExecutorService? = null
    /**
     * Holds the pool size last requested; cancel resets it to 0.
     */
    private val workerCount = AtomicInteger(0)
    /**
     * A runner can sit here more than once, because each event offers it again.
     */
    private val queue: BlockingQueue<MessageSyncRunner> = LinkedBlockingDeque()
    private val runners = ConcurrentHashMap<String, MessageSyncRunner>()

    @AnyThread
    @Synchronized
    override fun sendMessage(
        params: TriggeredChannelEvent,
        listener: SyncTask.ResultListener<SyncResult>?,
    ) {
        if (!context.isInitialized) {
            return
        }

        // A null result from dispatchChannel counts as not super; only cached, non-super channels
        // go on.
        val isSuperGroupChannel = params.channel.dispatchChannel { groupChannel -> groupChannel.isSuper } ?: false
        val shouldRefresh = params.channel.isMessageCacheSupported && !isSuperGroupChannel

        if (!shouldRefresh) {
            return
        }

        Logger.dev(
            MESSAGE_SYNC,
            "MessageSyncManager:run=$params",
        )

        // Rebuilds the pool if it is no longer usable, before a runner is queued for it.
        ensureWorkersAlive()

        val channelUrl = params.channel.url
        val messageRunnerParam = runners[channelUrl] ?: run {
            Logger.dev(MESSAGE_SYNC, "creating new runner")
            val newRunner = MessageSyncRunner(
                context = context,
                channelManager = channelManager,
                channelUrl = params.channel.url,
                channelType = params.channel.channelType,
                messageSyncLifeCycleBroadcaster = messageSyncLifeCycleBroadcaster,
            )

            // handleEvent(null) and the result listener are applied only when the runner is
            // created; a listener passed with a later event for the same URL is not stored.
            newRunner.handleEvent(null)
            newRunner.setChangeLogsResultCallback(listener)

            runners[channelUrl] = newRunner
            newRunner
        }

        messageRunnerParam.enqueueParams(params)
        // Offered after enqueueParams so a worker taking the runner finds the event waiting.
        queue.offer(messageRunnerParam)
    }

    @AnyThread
    @Synchronized
    fun disposeChannel(channelUrl: String) {
        Logger.dev(MESSAGE_SYNC, "dispose $channelUrl")

        // Queued entries are disposed and removed before the mapped runner, so workers take no
        // runner for this channel from the queue afterwards.
        val removeFromQueue = queue.filterTo(mutableListOf()) { it.channelUrl == channelUrl }
        removeFromQueue.forEach { it.dispose() }
        queue.removeAll(removeFromQueue)
        runners.remove(channelUrl)?.dispose()
    }

    @Synchronized
    fun ensureWorkersAlive() {
        if (!context.isInitialized || disabled) return
        if (executor.isUsable()) return

        Logger.dev(MESSAGE_SYNC, "restarting sync")
        clearPending()
    }

    @AnyThread
    @Synchronized
    fun startMessageSync2(maxApiCall: Int) {
        Logger.dev(MESSAGE_SYNC, "MessageSyncManager::startMessageSync(). maxApiCall: $maxApiCall")
        Logger.i(MESSAGE_SYNC, "MessageSyncManager::startMessageSync(). disabled: $disabled")
        if (!context.isInitialized || disabled) {
            cancel()
            return
        }

        if (context.hasNoUser) {
            Logger.dev(MESSAGE_SYNC, "-- return (A user is not exists. Connection must be made first.)")
            cancel()
            return
        }

        // Don't sync while the db size is being reduced.
        if (channelManager.cacheManager.reducingDbSize.get()) {
            Logger.dev(MESSAGE_SYNC, "reducing db size. will start when done")
            cancel()
            return
        }

        // getAndSet stores the new count before the checks below: calling with 3 when 3 is stored
        // returns without touching the pool, while 0 stores 0 and then cancels.
        val oldWorkerCount = workerCount.getAndSet(maxApiCall)
        if (oldWorkerCount == maxApiCall) {
            Logger.dev(MESSAGE_SYNC, "same number of workers")
            return
        }

        if (maxApiCall <= 0) {
            cancel()
            return
        }

        // Pending events are collected before their runners are disposed, so they can be replayed
        // on the new pool.
        val oldParams = runners.values.flatMap {
            it.messageSyncParamsQueue
        }

        runners.forEach { it.value.dispose() }
        runners.clear()
        queue.clear()
        ExecutorUtils.shutdownAndAwait(executor)

        // Each of the maxApiCall threads runs one long-lived runWorker loop; maxApiCall 4 gives
        // worker#0 to worker#3.
        executor = ThreadPools.newFixedPool(maxApiCall, "msm-mse").also { newPool ->
            repeat(maxApiCall) { index ->
                ExecutorUtils.safeSubmit(newPool) {
                    runWorker(index, newPool)
                }
            }
        }

        // sendMessage is synchronized on this same manager, which the thread already holds.
        // Replayed events get fresh runners, and the first event per channel stores the listener
        // that appends a BACK_SYNC cache-fetch stat.
        oldParams.forEach { params ->
            sendMessage(params) { _ ->
                val stat = LocalCacheEventStat(
                    channelUrl = params.channel.url,
                    startingPoint = -1L,
                    measuredOn = LoadType.BACK_SYNC,
                    event = LocalCacheEvent.CACHE_FETCH,
                    maxDbSize = context.initParams.localCacheConfig.maxSize,
                    messageInitPolicy = CacheMode.CACHE_AND_REPLACE_BY_API.name,
                    useLocalCache = true,
                    null,
                )

                statsCollectorManager.appendStat(stat)
            }
        }
    }

    @AnyThread
    override fun clearPending() {
        // Caps the pool at 4: maxApiCall 10 gives 4 workers, maxApiCall 2 gives 2.
        startMessageSync2(min(context.config.maxApiCall, 4))
    }

    @AnyThread
    @Synchronized
    override fun cancel() {
        Logger.dev(MESSAGE_SYNC, "MessageSyncManager::stopMessageSync")
        workerCount.set(0)
        runners.forEach { it.value.dispose() }
        runners.clear()
        queue.clear()
        ExecutorUtils.shutdownAndAwait(executor)
        executor = null
    }

    @AnyThread
    override fun deleteMessageIds(channelUrls: Collection<String>) {
        if (channelUrls.isEmpty()) {
            return
        }

        Logger.dev(MESSAGE_SYNC, "dispose ${channelUrls.size} channels")
        channelUrls.forEach { channelUrl -> disposeChannel(channelUrl) }
    }

    @WorkerThread
    fun runWorker(index: Int, worker: ExecutorService) {
        Logger.dev(MESSAGE_SYNC, "running worker#$index.")

        // The loop ends once the pool is shut down or the session is no longer initialized.
        while (worker.isUsable() && context.isInitialized) {
            var runner: MessageSyncRunner? = null

            Logger.dev(MESSAGE_SYNC, "worker#$index waiting...")
            try {
                runner = queue.take()

                Logger.dev(MESSAGE_SYNC, "worker#$index take $runner, remaining queueSize: ${queue.size}")
                runner.run()

                Logger.dev(MESSAGE_SYNC, "worker#$index run done for $runner")
            } catch (e: Exception) {
                // Any exception, including the interrupt from a pool shutdown, is only logged, and
                // the loop then re-checks its condition.
                Logger.dev(MESSAGE_SYNC, "worker#$index interrupted $runner")
            }
        }

        Logger.dev(MESSAGE_SYNC, "finished worker#$index")
    }

    /**
     * Reports how one runner handled one event; onFailed may get a null exception.
     */
    interface Listener {
        fun onSucceeded(runner: MessageSyncRunner, params: TriggeredChannelEvent)

        fun onFailed(runner: MessageSyncRunner, params: TriggeredChannelEvent, exception: Exception?)
    }

    interface Marker

    companion object {
        val maxCount
            get() = maxWorkerCount

        private var maxWorkerCount = 100
        /**
         * Checked by ensureWorkersAlive and startMessageSync2; while it is true, no pool is
         * started.
         */
        private var disabled = false
    }
}
