/*
 * Loads pages of group channels for a list query, either straight from the API when the session
 * context is not initialized, or from the local cache while a background sync fills it. A set of
 * already returned channel URLs is shared by loadChannels, loadFromCache2 and updateChannelUrls,
 * so later pages skip channels the caller already has. Change logs run on a single-thread executor
 * through one ChangeLogTask at a time, which is disposed when it is replaced or when dispose()
 * runs. Cache loading depends on the cache manager's sync state, and startSync is called at
 * construction when the context is initialized.
 */
package app.channel.broadcast

import androidx.annotation.AnyThread
import app.collection.ChangeType
import app.collection.calculateUpdateAction2
import app.query2.GroupChannelChangeLogsParams
import app.sendbird.TokenSource
import app.util.Either
import app.util.ExecutorUtils
import app.util.ThreadPools
import chat.changelog.ChangeLogResult
import chat.changelog.ChangeLogTask
import chat.query.GroupChannelListQuery
import channel.GroupChannel
import context.SessionContext
import exception.ChatException
import app.log.Logger
import kotlin.math.min

class ChannelRepository(
    private val context: SessionContext,
    private val channelManager: ChannelCacheManager,
    query: GroupChannelListQuery,
    private val forceSync: Boolean = true
) {
    /**
     * Receives either Left with a change-log result or Right with the ChatException that stopped
     * the request.
     */
    fun interface ResultCallback {
        fun onResult(result: Either<ChangeLogResult, ChatException>)
    }

    /**
     * Holds the query rebuilt through withParams with resetToken = true, and getQuery returns this
     * instance rather than the constructor argument.
     */
    private val query = query.withParams(resetToken = true)
    /**
     * Runs change-log requests one after another and is shut down in dispose.
     */
    private val executor = ThreadPools.newSinglePool("cr-clse")
    /**
     * URLs already handed to the caller, filled by loadChannels and updateChannelUrls and read by
     * loadFromCache2 to drop repeats.
     */
    private val seenChannelUrls = mutableSetOf<String>()
    /**
     * The current change-log task, replaced only through setChangeLogRequest so that the previous
     * task is disposed.
     */
    private var changeLogRequest: ChangeLogTask? = null

    init {
        Logger.debug("useCache: ${context.isInitialized}")
        // Sync is started only when the cache path will be used, because the API path in
        // loadChannels never reads the cache.
        if (context.isInitialized) {
            startSync()
        }
    }

    fun dispose() {
        Logger.debug(">> ChannelRepository::dispose()")

        // Clear deduplication cache.
        seenChannelUrls.clear()

        changeLogRequest?.dispose()
        setChangeLogRequest(null)

        // shutdownNow also interrupts a change-log run in progress.
        executor.shutdownNow()
    }

    fun getQuery(): GroupChannelListQuery = query

    /**
     * Returns hasMore paired with the page. It is synchronized so that paging state and the seen
     * set are changed by one caller at a time. The API branch leaves seenChannelUrls untouched.
     */
    @Synchronized
    @Throws(Exception::class)
    fun loadChannels(oldest: GroupChannel?): Pair<Boolean, List<GroupChannel>> {
        return if (!context.isInitialized) {
            // Load channels from API.
            Logger.debug(">> ChannelRepository::load() from API")
            val results = query.nextBlocking2(true)

            // For API calls, hasMore uses query.hasNext directly.
            val hasMore = query.hasNext
            hasMore to results
        } else {
            Logger.debug(">> ChannelRepository::load() from cache")

            // Load channels from cache.
            var isSyncCompleted: Boolean
            val results: MutableList<GroupChannel> = mutableListOf()
            var loopCount = 1

            var hasMore = true
            var isNetworkConnected = false

            do {
                // On the first pass the cache page starts after the caller's oldest channel, and
                // on later passes it starts after the last channel already collected.
                val lastQueried = if (results.isEmpty()) oldest else results.last()
                isSyncCompleted = channelManager.cacheManager.isSyncCompleted()
                val loadFromCache: Pair<Boolean, List<GroupChannel>>
                loadFromCache = loadFromCache2(lastQueried, isSyncCompleted)
                hasMore = loadFromCache.first
                results.addAll(loadFromCache.second)

                // Re-sorted after each pass because each new cache page is appended to the end.
                results.sortWith { a, b -> compareChannels(a, b) }

                isNetworkConnected = context.isMigrating

                // shouldLoadNext when list size is less than queried, sync isn't completed, and network is connected.
                val shouldLoadNext = !isSyncCompleted && results.size < query.limit && isNetworkConnected

                loopCount++
                Logger.info("++ loop count=$loopCount, hasMore=$hasMore, channelsSize=${results.size}, isSyncCompleted=$isSyncCompleted, networkConnected=$isNetworkConnected, shouldLoadNext=$shouldLoadNext, syncRunning: ${channelManager.cacheManager.isSyncRunning(query.order)}")

                if (shouldLoadNext) {
                    // If no sync is running for this order, it is restarted and the channels found
                    // so far are returned with hasMore true so the caller asks again; with nothing
                    // found, the call throws error 800220.
                    if (!channelManager.cacheManager.isSyncRunning(query.order)) {
                        Logger.debug("ChannelSyncManager is not running this order. Manually changing hasMore=true to let it load again.")
                        startSync()

                        if (results.isEmpty()) {
                            throw ChatException("Failed to retrieve channels.", 800220)
                        } else {
                            return true to results
                        }
                    }

                    val filteredSyncCount = channelManager.cacheManager.getSyncCount(query.order)
                    // If the query has a filter and this order has synced before, an API page is
                    // tried before waiting on the cache.
                    if (query.isDefault && filteredSyncCount > 0) {
                        Logger.debug(">> ChannelRepository::load() query has filter and channel synced more than once(count: $filteredSyncCount). trying to fetch channels by API.")

                        try {
                            val blockingResults = query.nextBlocking2(true)
                            val channelUrlsFromBlocking = blockingResults.map { it.url }

                            // True when every fetched channel was already seen.
                            val isUnifiedPushSignal = channelUrlsFromBlocking.none { it !in seenChannelUrls }

                            if (!query.hasNext || !isUnifiedPushSignal) {
                                seenChannelUrls.addAll(channelUrlsFromBlocking)
                                return query.hasNext to blockingResults
                            }
                        } catch (e: ChatException) {
                            Logger.debug("Failed to fetch channels by API. $e")
                        }
                    }

                    // Gives the running sync time to write more channels into the cache before the
                    // next pass.
                    Thread.sleep(500)

                    // loopCount starts at 1 and is incremented before this check, so the loop
                    // gives up on its 20th waiting pass.
                    if (loopCount > 20) {
                        if (results.isEmpty()) {
                            throw ChatException("Failed to retrieve channels ($loopCount).", 800220)
                        } else {
                            return true to results
                        }
                    }
                }
            } while (shouldLoadNext)

            // Deduplication
            seenChannelUrls.addAll(results.map { it.url })

            // Compute hasMore here.
            hasMore = if (isNetworkConnected) hasMore else true
            hasMore to results
        }
    }

    private fun compareChannels(a: GroupChannel, b: GroupChannel): Int {
        return GroupChannel.compare(a, b, query.order, query.order.getChannelSortOrder())
    }

    /**
     * Reads one cache page after oldest and drops URLs already seen. While sync is incomplete, it
     * keeps only channels in this order's synced set that calculateUpdateAction2 maps to ADD
     * against the oldest synced sort data. If that data is missing, it keeps nothing.
     */
    fun loadFromCache2(
        oldest: GroupChannel?,
        syncCompleted: Boolean
    ): Pair<Boolean, List<GroupChannel>> {
        Logger.debug(">> ChannelRepository::loadFromCache() oldest: (${oldest?.url}, ${oldest?.name}), syncCompleted: $syncCompleted")

        val channels = channelManager.cacheManager.getCachedChannels(query, oldest)

        var duplicateRemoved = channels.filter { !seenChannelUrls.contains(it.url) }
        Logger.debug(">> ChannelRepository::loadFromCache() loadedCount: ${channels.size}, duplicateRemoved: ${duplicateRemoved.size}, limit: ${query.limit}")

        // Check if sync is completed.
        if (!syncCompleted) {
            // Picks up synced channels.
            val syncedChannelUrls = channelManager.cacheManager.getSyncManager().getSyncedChannelUrls(query.order)
            val syncedChannels = duplicateRemoved.filter { it.url in syncedChannelUrls }
            Logger.debug("duplicateRemoved: ${duplicateRemoved.size}, syncedChannels: ${syncedChannels.size}")

            val oldestComparisonData = channelManager.cacheManager.getOldestSyncedData(query.order)
            Logger.debug("oldestSyncedSortComparisonData: $oldestComparisonData")

            if (oldestComparisonData != null) {
                val channelsToAdd = mutableListOf<GroupChannel>()

                for (channel in syncedChannels) {
                    // isFirstSync is true only while no URL has been seen yet.
                    val updateAction = calculateUpdateAction2(ChannelSyncItem(
                            order = query.order,
                            sendbirdGroupChannel = channel,
                            oldestSyncedDataPrior = oldestComparisonData,
                            hasMoreToken = true,
                            isFirstSync = seenChannelUrls.isEmpty(),
                            shouldAcceptChannel = { query.matchesChannel(it) },
                            isChannelInSyncedRange = { seenChannelUrls.contains(it.url) }
                        ))

                    when (updateAction) {
                        ChangeType.ADD -> channelsToAdd.add(channel)
                        else -> {}
                    }
                }

                duplicateRemoved = channelsToAdd
            } else {
                Logger.debug("oldest comparison data null")

                duplicateRemoved = mutableListOf()
            }
        }

        Logger.debug("++ filteredChannel size: ${duplicateRemoved.size}, limit: ${query.limit}")

        val channels2 = mutableListOf<GroupChannel>()
        duplicateRemoved.forEach {
            // Each kept channel is upserted and then read back from the cache. Channels that are
            // not found, or are not a GroupChannel, are dropped.
            channelManager.cacheManager.upsertChannel(it)
            // Read the channel back from the cache.
            val channelFromCache = channelManager.cacheManager.getChannelFromCache(it.url) as? GroupChannel
            channelFromCache?.let { channel -> channels2.add(channel) }
        }

        if (channels2.isEmpty()) {
            // With nothing to return, hasMore is true only while sync is still incomplete.
            return !syncCompleted to emptyList<GroupChannel>()
        }

        val results = channels2.subList(0, min(query.limit, channels2.size))
        // Uses the raw cache count, not the filtered count. With limit 20 and 12 cached channels,
        // hasMore is false once sync is complete and true before that. With 20 or more cached
        // channels, hasMore is always true.
        val hasMore = !if (channels.size < query.limit) syncCompleted else false
        Logger.debug("++ limit: ${query.limit} loaded size: ${channels.size}, results.size=${results.size}, isSyncCompleted=$syncCompleted, hasMore=$hasMore")
        return hasMore to results
    }

    @AnyThread
    fun requestChangeLogs4(tokenDataSource: TokenSource, callback: ResultCallback?) {
        Logger.debug(">> ChannelRepository::requestChangeLogs()")

        val params = GroupChannelChangeLogsParams.from(query)
            .apply { includeEmpty = true }

        // Will be disposed when a new request is added or a repository is disposed.
        setChangeLogRequest(ChangeLogTask(context, channelManager, params, tokenDataSource, true))

        ExecutorUtils.submit(executor) {
            runChangeLogs(callback)
        }
    }

    /**
     * Results reported by the task are passed to the callback as Left. Only a ChatException is
     * caught here and sent as Right.
     */
    private fun runChangeLogs(callback: ResultCallback?) {
        try {
            changeLogRequest?.run { result ->
                deliverResult(callback, result)
            }
        } catch (e: ChatException) {
            Logger.error(e)
            callback?.onResult(Either.Right(e))
        }
    }

    private fun deliverResult(callback: ResultCallback?, result: ChangeLogResult) {
        callback?.onResult(Either.Left(result))
    }

    /**
     * Disposes the previous task before storing the new one, so passing null simply tears down the
     * current task.
     */
    fun setChangeLogRequest(request: ChangeLogTask?) {
        changeLogRequest?.dispose()
        changeLogRequest = request
    }

    @AnyThread
    fun startSync() {
        Logger.debug("startChannelSync. disabled: $disabled, syncCompleted: ${channelManager.cacheManager.isSyncCompleted()}")

        // Don't enqueue sync request
        if (disabled) { return }

        if (!channelManager.cacheManager.isSyncCompleted()) {
            val query = channelManager.cacheManager.createSyncTask(query)
            query.setEnabled(true)
        }

        channelManager.cacheManager.startChannelSync(forceSync)
    }

    /**
     * ADD puts the URLs into the seen set and DELETE removes them, which keeps outside changes in
     * line with deduplication. Other change types are ignored.
     */
    fun updateChannelUrls(
        updateAction: ChangeType,
        channels: List<String>
    ) {
        when (updateAction) {
            ChangeType.ADD -> {
                seenChannelUrls.addAll(channels)
            }
            ChangeType.DELETE -> {
                seenChannelUrls.removeAll(channels)
            }
            else -> {}
        }
    }

    companion object {
        /**
         * A single flag shared by all repositories that turns startSync into a no-op.
         */
        var disabled = false
    }
}
