/*
 * Runs a background sync of group channel lists, one sync per channel sort order, and records
 * which channel URLs each order has covered. For each registered order, a ChannelSync pages
 * through a channel list query on its own single-thread executor. Each page's URLs and page token
 * are saved to LocalCachePrefs, and the oldest channel's sort data is recomputed from those URLs.
 * A ChangeLogTask per order reads changes from a saved token and, until the sync is complete,
 * folds added and deleted URLs into the same sets. When any order's query sync runs to the end,
 * one shared completion flag and that order are persisted, and later starts run only that order's
 * change logs. createSyncTask must register an order before startChannelSync can start it,
 * resetSync disposes every task, and per-order lock objects guard oldestChannelData.
 */
package app.channel.broadcast

import android.util.Log
import androidx.annotation.AnyThread
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import app.cache2.IdListUtils
import app.cache2.randomAlphanumeric
import app.cache3.LocalCachePrefs
import app.collection.ChangeType
import app.collection.calculateUpdateAction2
import app.net.ConnectionListener
import app.query2.GroupChannelChangeLogsParams
import app.sendbird.TokenSource
import app.stats.LoadType
import app.stats.LocalCacheEvent
import app.stats.LocalCacheEventStat
import app.stats.StatSender
import app.util.ThreadPools
import channel.CategoryFilterMode
import channel.FilterMode
import channel.GroupChannel
import channel.cache.ChannelDataSource
import chat.changelog.ChangeLogResult
import chat.changelog.ChangeLogTask
import chat.changelog.ChannelSync
import chat.changelog.ChannelSyncResult
import chat.query.ChannelHiddenMode
import chat.query.ChannelSortOrder
import chat.query.GroupChannelListQuery
import context.SessionContext
import exception.SendbirdException
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import app.log.LogCategory
import app.log.LogLevel
import app.log.Logger2
import app.log.Logger

/**
 * channelDataSource is read for channel rows and per-URL sync info, and statCollectorManager
 * receives one stat per sync page and per change log result.
 */
internal class ChannelSyncManager(
    private val context: SessionContext,
    private val channelManager: ChannelCacheManager,
    private val channelDataSource: ChannelDataSource,
    private val statCollectorManager: StatSender,
) : ChannelSyncManager2 {

    /**
     * The helpers here run on executor threads and take the manager as a parameter, while disabled
     * is shared by every instance.
     */
    companion object {
        /**
         * Disables the channel sync.
         */
        internal var disabled = false

        fun compareChannels(
            order: ChannelSortOrder,
            channel1: GroupChannel,
            channel2: GroupChannel,
        ): Int {
            // updateOldestChannelData sorts with this comparator and keeps the first element, so
            // the oldest entry is whatever GroupChannel.compare puts first for the order and its
            // getChannelSortOrder value.
            return GroupChannel.compare(
                channel1,
                channel2,
                order,
                order.getChannelSortOrder()
            )
        }

        private fun runChangeLogsSync(
            changeLogsSync: ChangeLogTask,
            order: ChannelSortOrder,
            manager: ChannelSyncManager,
        ) {
            try {
                // Blocks this executor thread until the task ends, and calls onChangeLogsResult
                // for each result it delivers.
                changeLogsSync.run { result ->
                    onChangeLogsResult(manager, order, result)
                }
                Logger.log(LogCategory.CHANNEL_SYNC, "ChannelChangeLogsSync done: $order")
            } catch (e: SendbirdException) {
                // A SendbirdException ends the run quietly, so the caller's executor only sees
                // normal completion.
                Logger.i(LogCategory.CHANNEL_SYNC, "ChannelChangeLogsSync interrupted: $order, e: $e")
            } finally {
                // Removing the entry lets a later startChannelSync create a new change log task
                // for this order.
                manager.changeLogsSyncs.remove(order)
            }
        }

        private fun onChangeLogsResult(
            manager: ChannelSyncManager,
            order: ChannelSortOrder,
            result: ChangeLogResult,
        ) {
            Logger.log(LogCategory.CHANNEL_SYNC, "channel changelogs callback. result: $result")
            val token = result.token
            // The token is saved before the changes are applied, so the next ChangeLogTask's
            // TokenSource reads it and resumes after this result.
            token?.let {
                manager.saveLastToken(order, it)
            }

            // After completion the stat is still appended, but URL sets are no longer changed;
            // applyChangeLogs checks the flag again itself.
            if (!manager.isSyncCompleted()) {
                manager.applyChangeLogs(order, result)
            }
            manager.appendChangeLogStat(result)
        }

        private fun runChannelSync(
            channelSync: ChannelSync,
            manager: ChannelSyncManager,
            order: ChannelSortOrder,
        ) {
            try {
                // Blocks until the query pages are exhausted or a SendbirdException is thrown,
                // with one onChannelSyncResult call per page.
                channelSync.run { result ->
                    onChannelSyncResult(manager, order, channelSync, result)
                }
                // Reached only when run returns normally, so a thrown sync never sets the
                // completion flag. markSyncCompleted clears channelSyncs before the finally block
                // below re-registers a task for this query.
                manager.markSyncCompleted(order)
                Logger.log(LogCategory.CHANNEL_SYNC, "channelSync done: $order")
            } catch (e: SendbirdException) {
                // The full stack trace is logged, and the exception is not rethrown.
                Logger.log(LogCategory.CHANNEL_SYNC, "channelSync interrupted: $order, e: ${Log.getStackTraceString(e)}")
            } finally {
                // Runs whether the sync finished or threw. It puts a fresh, disabled task for the
                // same query back into channelSyncs, so a later startChannelSync has a task to
                // start. It also clears the order from ongoingSyncOrders so isSyncRunning turns
                // false.
                manager.createSyncTask(channelSync.query)
                manager.ongoingSyncOrders.remove(order)
            }
        }

        private fun onChannelSyncResult(
            manager: ChannelSyncManager,
            order: ChannelSortOrder,
            channelSync: ChannelSync,
            result: ChannelSyncResult,
        ) {
            // An empty page saves neither URLs nor token, but still produces a CACHE_FETCH stat
            // below.
            if (result.urlList.isNotEmpty()) {
                manager.updateSyncedChannels(order, result.urlList, null)
                // The saved page token is what buildChannelQuery hands to the next task, so a
                // restarted sync continues from the page after this one.
                manager.saveQueryToken(order, result.token)

                // The last URL of each page replaces the oldest data that updateSyncedChannels
                // just computed, but only when the data source has sync info for it. The per-order
                // lock keeps getOldestSyncedData from reading mid-update.
                result.urlList.lastOrNull()?.let {
                    synchronized(manager.getOrderLock(order)) {
                        manager.channelDataSource.getChannelSyncInfo(it)?.let { sortData ->
                            manager.oldestChannelData[order] = sortData
                        }
                    }
                }
            }
            manager.appendChannelSyncStat(order)
        }
    }

    /**
     * The random suffix gives each instance its own key, which removeConnectionHandler uses to
     * unregister exactly this handler.
     */
    private val connectionHandlerId = "CSM_CONNECTION_HANDLER_ID_${randomAlphanumeric()}"
    /**
     * buildChannelQuery uses max(query.limit, this) as page size: a query limit of 20 becomes 100,
     * and a limit of 200 stays 200.
     */
    private var minChangelogLimit = 100
    /**
     * Holds at most one ChannelSync per order; createSyncTask writes entries, and stopQuerySync2
     * disposes and clears them.
     */
    private val channelSyncs: MutableMap<ChannelSortOrder, ChannelSync> = ConcurrentHashMap()
    /**
     * Holds at most one ChangeLogTask per order; an entry is removed when its run ends or its
     * submit fails.
     */
    private var changeLogsSyncs: MutableMap<ChannelSortOrder, ChangeLogTask> = ConcurrentHashMap()
    /**
     * Each value is replaced by a new set rather than changed in place, so a set already handed to
     * a reader stays as it was.
     */
    private val syncedChannelUrls: MutableMap<ChannelSortOrder, Set<String>> = ConcurrentHashMap()
    /**
     * Written only while holding the order's lock from getOrderLock, which getOldestSyncedData
     * also takes.
     */
    private val oldestChannelData: MutableMap<ChannelSortOrder, GroupChannelSortData> = ConcurrentHashMap()
    /**
     * getOrderLock indexes this list by numValue, so every order's numValue must lie in 0 until
     * values().size.
     */
    private val orderLocks: List<Any> = ChannelSortOrder.values().map { Any() } // holds monitor for access to synced channel meta data
    /**
     * An order is added when its query sync is submitted, and removed when the run ends, when
     * submit fails, or when stopQuerySync2 clears the set.
     */
    private val ongoingSyncOrders = ConcurrentHashMap.newKeySet<ChannelSortOrder>()

    init {
        // Loading happens during construction on the calling thread, including the channel lookups
        // that updateOldestChannelData performs.
        loadSyncedChannelUrls()
    }

    /**
     * Returns the sort information of the oldest synced channel.
     */
    override fun getOldestSyncedData(order: ChannelSortOrder): GroupChannelSortData? {
        // Taking the same lock as the writers means a reader never sees the value halfway through
        // a recompute.
        return synchronized(getOrderLock(order)) { oldestChannelData[order] }
    }

    /**
     * Stops all syncs and removes the connection handler.
     */
    @AnyThread
    @Synchronized
    override fun resetSync() {
        Logger.log(LogCategory.CHANNEL_SYNC, ">> ChannelSyncManager::stopChannelSync(). sync done: ${isSyncCompleted()}")
        // Query syncs are stopped before change logs, and the connection handler is removed last,
        // so onError cannot restart anything afterwards. The instance monitor makes this exclusive
        // with startChannelSync, which calls it reentrantly.
        stopQuerySync2()
        stopChangeLogsSync()
        removeConnectionHandler()
    }

    /**
     * Starts the query and change log syncs.
     */
    @AnyThread
    @Synchronized
    override fun startChannelSync(withChangeLogs: Boolean) {
        Logger.logByLevel(
            LogCategory.CHANNEL_SYNC,
            LogLevel.DEBUG to ">> ChannelSyncManager::startChannelSync(). " +
                "useCache: ${context.isInitialized}, " +
                "userId: ${context.currentUser?.userId}",
            LogLevel.INTERNAL to ">> ChannelSyncManager::startChannelSync(). " +
                "useCache: ${context.isInitialized}, " +
                "disabled: $disabled, " +
                "userId: ${context.currentUser?.userId}"
        )

        // An uninitialized context or the disabled flag tears down any running sync instead of
        // just skipping the start.
        if (!context.isInitialized || disabled) {
            resetSync()
            return
        }

        if (context.hasNoUser) {
            Logger.log(LogCategory.CHANNEL_SYNC, "-- return (A user is not exists. Connection must be made first.)")
            resetSync()
            return
        }
        // Registered before any task starts, so a connection error from then on calls
        // startChannelSync again.
        registerConnectionHandler()
        val fastestCompletedOrder = getFastestCompletedOrder()
        // After completion only the fastest order's change logs run, and query syncs are never
        // restarted. If the flag is set but no order was stored, the loop below runs;
        // startQuerySync2 returns at once there, so only change logs start, for each registered
        // order.
        if (isSyncCompleted() && fastestCompletedOrder != null) {
            if (withChangeLogs) {
                startChangeLogsSync(fastestCompletedOrder)
            }
            return
        }

        // Only orders registered through createSyncTask are visited; an order with no task gets no
        // sync.
        for ((order, channelSync) in channelSyncs) {
            Logger.log(LogCategory.CHANNEL_SYNC, "order: $order, channelSync running: $channelSync")
            // A task is restarted when its order is not marked ongoing or the task reports
            // inactive, which covers a task left behind by a finished or failed run.
            if (order !in ongoingSyncOrders || !channelSync.isActive) {
                startQuerySync2(
                    channelSync = channelSync,
                    order = order
                )
            }
            if (withChangeLogs) {
                startChangeLogsSync(order)
            }
        }
    }

    /**
     * Creates a channel sync for the order of [query] and keeps it unless the current one is active.
     */
    @Synchronized
    override fun createSyncTask(query: GroupChannelListQuery): ChannelSync {
        Logger.log(LogCategory.CHANNEL_SYNC, "createChannelSync. query order: ${query.order}")
        // useDbAndMemory is false for these tasks, and each one starts disabled.
        val channelSync = ChannelSync(
            context = context,
            channelManager = channelManager,
            query = buildChannelQuery(query),
            syncTag = "csm_${query.order}",
            useDbAndMemory = false
        ).apply {
            setEnabled(false)
        }
        val oldChannelSync = channelSyncs[query.order]
        // An active task is never replaced. The new task is still returned, but in that case
        // startChannelSync will not run it.
        if (oldChannelSync == null || !oldChannelSync.isActive) {
            Logger.log(
                LogCategory.CHANNEL_SYNC,
                "set new channelSync for order: ${query.order}"
            )
            channelSyncs[query.order] = channelSync
        }
        return channelSync
    }

    /**
     * Reads token from share preferences from last operation.
     */
    private fun readLastToken(order: ChannelSortOrder): String? {
        // Keyed per order, so each order's change logs resume from their own token.
        return localCachePrefs.getString(changelogsSyncTokenKey(order))
    }

    private val localCachePrefs get() = LocalCachePrefs

    /**
     * Start change log sync.
     */
    @AnyThread
    private fun startChangeLogsSync(order: ChannelSortOrder) {
        Logger.log(LogCategory.CHANNEL_SYNC, "ChannelChangeLogsSync start: $order")
        val changeLogsSync = changeLogsSyncs[order]
        // A task that exists but is not running is replaced below by a new one, which reads the
        // saved token again.
        if (changeLogsSync?.isRunning == true) {
            Logger.log(LogCategory.CHANNEL_SYNC, "ChannelChangeLogsSync already running: $order")
            return
        }
        val newSync = createChangeLogsSync(order).also {
            changeLogsSyncs[order] = it
        }

        // A fresh single-thread pool per start; shutdown in the finally block lets the submitted
        // task finish and lets the thread end afterwards.
        val executor = ThreadPools.newSinglePool("csm-clse")
        try {
            executor.submit {
                runChangeLogsSync(newSync, order, this)
            }
        } catch (e: Exception) {
            Logger.i(LogCategory.CHANNEL_SYNC, "submit changelogsSync for $order  error: ${Logger2.throwableText(e)}.")
            // On submit failure the just-stored task is dropped, so a later start creates another
            // instead of finding a stale entry.
            changeLogsSyncs.remove(order)
        } finally {
            executor.shutdown()
        }
    }

    /**
     * Saves the change logs [token] for [order].
     */
    private fun saveLastToken(order: ChannelSortOrder, token: String) {
        localCachePrefs.putString(changelogsSyncTokenKey(order), token)
    }

    /**
     * Applies the change log [result] to the synced channels of [order].
     */
    @Synchronized
    private fun applyChangeLogs(order: ChannelSortOrder, result: ChangeLogResult) {
        val syncDone = isSyncCompleted()
        Logger.log(
            LogCategory.CHANNEL_SYNC,
            "syncDone: $syncDone, order : $order, " +
                "updated: ${result.getUpdatedUrls().size}, deleted: ${result.deletedChannelUrls.size}"
        )
        // A result with no changes leaves the sets, the prefs and the oldest data untouched.
        if (result.getUpdatedUrls().isEmpty() && result.deletedChannelUrls.isEmpty()) {
            return
        }

        if (syncDone) return

        // URLs with no GroupChannel row in the database are skipped, so they can never be added
        // here.
        val updatedChannels = result.getUpdatedUrls().mapNotNull { findChannel(it) }
        // Read once before the loop, so every channel in this result is judged against the same
        // oldest value.
        val existingOldestData = getOldestSyncedData(order)
        val actionMap = mutableMapOf<ChangeType, MutableList<GroupChannel>>()
        var channelsToAdd: List<GroupChannel> = emptyList()
        for (channel in updatedChannels) {
            // isFirstSync is true while no query token is stored, and the in-range check reads the
            // current synced set for this order.
            val grp = calculateUpdateAction2(
                ChannelSyncItem(
                    order = order,
                    sendbirdGroupChannel = channel,
                    oldestSyncedDataPrior = existingOldestData,
                    hasMoreToken = !isSyncCompleted(),
                    isFirstSync = getQueryToken(order).isNullOrEmpty(),
                    shouldAcceptChannel = { true },
                    isChannelInSyncedRange = {
                        getSyncedUrls()[order]?.contains(it.url) ?: false
                    }
                )
            )
            actionMap.getOrPut(grp, { mutableListOf() }).add(channel)
        }

        // Only channels classed as ADD change the synced set; other change types are grouped but
        // not used here.
        channelsToAdd = actionMap[ChangeType.ADD] ?: emptyList()

        // Save synced channel URLs and sort information
        val updatedChannelUrls = syncedChannelUrls[order].orEmpty()
            .toMutableSet()
            .apply {
                addAll(channelsToAdd.map<GroupChannel, String> { it.url })
                // Deletions apply even to URLs that were never added: {a, b} plus added c and
                // deleted b gives {a, c}.
                removeAll(result.deletedChannelUrls.toSet())
            }

        syncedChannelUrls[order] = updatedChannelUrls
        // Written as one joined string; loadSyncedChannelUrls reads three fixed keys back and
        // splits them on commas.
        localCachePrefs.putString(
            key = syncedChannelUrlsKey(order),
            value = with(IdListUtils) { updatedChannelUrls.joinIds() }
        )

        synchronized(getOrderLock(order)) {
            // Recomputed after the set changes, so deleting the oldest channel moves the oldest
            // data to the next one found in the database.
            updateOldestChannelData(order)
        }
    }

    /**
     * Forces this sync manager to clean up any tasks.
     */
    @AnyThread
    private fun stopChangeLogsSync() {
        Logger.log(
            LogCategory.CHANNEL_SYNC,
            ">> ChannelSyncManager::stopChangelogsSync(). sync done: ${isSyncCompleted()}"
        )

        // Each task is disposed before the map is cleared; a run that is still unwinding removes
        // its own entry in its finally block.
        changeLogsSyncs.values.forEach { it.dispose() }
        changeLogsSyncs.clear()
    }

    override fun getSyncCount(order: ChannelSortOrder): Int {
        // Returns 0 when no task is registered for the order, as after stopQuerySync2 has cleared
        // the map.
        return channelSyncs[order]?.batchCount ?: 0
    }

    /**
     * Starts a query sync for [order].
     */
    @AnyThread
    private fun startQuerySync2(
        channelSync: ChannelSync,
        order: ChannelSortOrder,
    ) {
        Logger.log(
            LogCategory.CHANNEL_SYNC,
            ">> ChannelSyncManager::startQuerySync() order=$order. syncCompleted: ${isSyncCompleted()}"
        )

        // Once completed, no query sync starts for any order.
        if (isSyncCompleted()) return

        // Seeds an empty set so the order shows up in getSyncedUrls before its first page arrives.
        if (!syncedChannelUrls.containsKey(order)) {
            syncedChannelUrls[order] = hashSetOf()
        }

        // Marked before submitting, so isSyncRunning is true from this point until
        // runChannelSync's finally block or the submit failure below removes it.
        ongoingSyncOrders.add(order)
        val executor = ThreadPools.newSinglePool("csm-cse")
        try {
            executor.submit {
                runChannelSync(channelSync, this, order)
            }
        } catch (e: Exception) {
            Logger.i(LogCategory.CHANNEL_SYNC, "submit channelSync for $order error: ${Logger2.throwableText(e)}.")
            // Undoes the same state that runChannelSync's finally block undoes, because the task
            // never ran.
            createSyncTask(channelSync.query)
            ongoingSyncOrders.remove(order)
        } finally {
            executor.shutdown()
        }
    }

    /**
     * Stops query sync immediately, but maintains values in memory.
     */
    @AnyThread
    private fun stopQuerySync2() {
        Logger.log(LogCategory.CHANNEL_SYNC, ">> ChannelSyncManager::stopQuerySync(). sync done: ${isSyncCompleted()}")

        // Clearing channelSyncs means startChannelSync has nothing to start until createSyncTask
        // registers orders again. A runChannelSync still unwinding re-registers one from its
        // finally block.
        channelSyncs.values.forEach {
            it.dispose()
        }
        channelSyncs.clear()
        // isSyncRunning becomes false for every order, even while a disposed task's thread is
        // still returning.
        ongoingSyncOrders.clear()
    }

    /**
     * Converts the query into a channel query.
     */
    private fun buildChannelQuery(query: GroupChannelListQuery): GroupChannelListQuery {
        // With no saved token the query starts with an empty token.
        val lastToken = getQueryToken(query.order) ?: ""
        return GroupChannelListQuery(
            context = context,
            channelManager = channelManager,
            params = app.query2.GroupChannelListQuery(
                order = query.order,
                limit = max(query.limit, minChangelogLimit),
                hiddenChannelFilter = ChannelHiddenMode.ALL,
            ).apply {
                // Only LATEST_LAST_MESSAGE reads the chat-notification flag, defaulting to false,
                // and only METADATA_VALUE_ALPHABETICAL copies the metadata key filter.
                when (query.order) {
                    ChannelSortOrder.LATEST_LAST_MESSAGE -> {
                        includeChatNotification =
                            localCachePrefs.getBoolean("KEY_CHANGELOG_INCLUDE_CHAT_NOTIFICATIONS") ?: false
                    }
                    ChannelSortOrder.METADATA_VALUE_ALPHABETICAL -> {
                        metaDataOrderKey = query.metaDataOrderKeyFilter
                    }

                    else -> Unit // do nothing
                }
                aiAgentChannelFilter = CategoryFilterMode.INCLUDE
                deskChannelFilter = FilterMode.INCLUDE
            }
        ).apply {
            // Setting the saved page token makes the new task continue paging where the last saved
            // page ended.
            token = lastToken
        }
    }

    /**
     * Returns the stored query token for [order].
     */
    private fun getQueryToken(order: ChannelSortOrder): String? {
        // Written by saveQueryToken after each non-empty page, and read for paging and for the
        // isFirstSync check in applyChangeLogs.
        return localCachePrefs.getString(order.syncedTokenKeyByOrder())
    }

    /**
     * Saves [token] to share preferences for later retrieval.
     */
    private fun saveQueryToken(
        order: ChannelSortOrder,
        token: String,
    ) {
        localCachePrefs.putString(order.syncedTokenKeyByOrder(), token)
    }

    /**
     * Returns true if synchronization has been completed.
     */
    override fun isSyncCompleted(): Boolean {
        // One flag covers all orders; a missing value counts as not completed.
        return localCachePrefs.getBoolean("KEY_CHANNEL_SYNC_COMPLETE") ?: false
    }

    /**
     * Returns the order whose sync completed first.
     */
    private fun getFastestCompletedOrder(): ChannelSortOrder? {
        val fastestOrder = localCachePrefs.getInt("KEY_FASTEST_COMPLETED_ORDER")
        // Returns null when no order was ever stored, which sends startChannelSync into its
        // per-order loop.
        return if (fastestOrder == null) null
        else ChannelSortOrder.fromNumValue(fastestOrder)
    }

    /**
     * Mark sync completion.
     */
    @VisibleForTesting
    fun markSyncCompleted(order: ChannelSortOrder) {
        Logger.log(LogCategory.CHANNEL_SYNC, ">> ChannelSyncManager::setSyncCompleted() order=$order")
        // Completing any one order marks the whole sync done, and the finishing order becomes the
        // one whose change logs run afterwards.
        localCachePrefs.putBoolean("KEY_CHANNEL_SYNC_COMPLETE", true)
        localCachePrefs.putInt("KEY_FASTEST_COMPLETED_ORDER", order.numValue)
        // Cleanup
        localCachePrefs.remove3("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")
        localCachePrefs.remove3("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")
        localCachePrefs.remove3("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")
        // Disposes the syncs of the other orders, which stop even if they had not finished.
        stopQuerySync2()
    }

    override fun isSyncRunning(order: ChannelSortOrder): Boolean {
        // Reflects only the bookkeeping set, not whether a task's thread is actually alive.
        val contains = order in ongoingSyncOrders
        Logger2.debug("sync running in order $order : $contains")
        return contains
    }

    override fun getSyncedChannelUrls(order: ChannelSortOrder): Set<String> {
        return syncedChannelUrls[order] ?: emptySet()
    }

    fun getSyncedUrls(): Map<ChannelSortOrder, Set<String>> {
        // Returns the live concurrent map, so callers see later replacements of per-order sets.
        return syncedChannelUrls
    }

    /**
     * Updates synced channels.
     */
    @Synchronized
    override fun updateSyncedChannels(
        order: ChannelSortOrder,
        addedChannelUrls: List<String>?,
        deletedChannelUrls: List<String>?,
    ) {
        val syncDone = isSyncCompleted()
        Logger.log(
            LogCategory.CHANNEL_SYNC,
            "syncDone: $syncDone, order : $order, added : ${addedChannelUrls?.size}"
        )
        // Once completed, added URLs are neither kept nor persisted.
        if (syncDone) return
        // Union with the current set: {a} plus [a, b] gives {a, b}, and duplicates collapse.
        val updatedChannelUrls = (syncedChannelUrls[order]?.toMutableSet() ?: mutableSetOf()).apply {
            addedChannelUrls?.let { addAll(it) }
        }

        // Save synced channel URLs
        syncedChannelUrls[order] = updatedChannelUrls
        localCachePrefs.putString(
            key = syncedChannelUrlsKey(order),
            value = with(IdListUtils) { updatedChannelUrls.joinIds() }
        )

        synchronized(getOrderLock(order)) {
            updateOldestChannelData(order) // updates the oldest channel data
        }
    }

    @WorkerThread
    private fun loadSyncedChannelUrls() {

        // After completion the stored URL lists have been removed, so all sets stay empty.
        if (isSyncCompleted()) {
            Logger.log(LogCategory.CHANNEL_SYNC, "Not loading any synced channel urls. sync is already complete.")
            return
        }

        // An empty string is skipped rather than split, because splitting it would yield one empty
        // URL.
        localCachePrefs.getString("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")?.let { urls ->
            if (urls.isNotEmpty()) {
                val list = urls.split(",")
                Logger.i(LogCategory.CHANNEL_SYNC, "last message : ${list.joinToString(prefix = "[", postfix = "]")}")
                syncedChannelUrls[ChannelSortOrder.LATEST_LAST_MESSAGE] = list.toSet()
            }
        }
        localCachePrefs.getString("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")?.let { urls ->
            if (urls.isNotEmpty()) {
                val list = urls.split(",")
                Logger.i(LogCategory.CHANNEL_SYNC, "chronological : ${list.joinToString(prefix = "[", postfix = "]")}")
                syncedChannelUrls[ChannelSortOrder.CHRONOLOGICAL] = list.toSet()
            }
        }
        localCachePrefs.getString("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")?.let { urls ->
            if (urls.isNotEmpty()) {
                val list = urls.split(",")
                Logger.i(LogCategory.CHANNEL_SYNC, "alpha: ${list.joinToString(prefix = "[", postfix = "]")}")
                syncedChannelUrls[ChannelSortOrder.CHANNEL_NAME_ALPHABETICAL] = list.toSet()
            }
        }

        // Recomputes oldest data only for the three orders loaded above; other orders get theirs
        // from their first sync page.
        synchronized(getOrderLock(ChannelSortOrder.LATEST_LAST_MESSAGE)) {
            updateOldestChannelData(ChannelSortOrder.LATEST_LAST_MESSAGE)
        }

        synchronized(getOrderLock(ChannelSortOrder.CHRONOLOGICAL)) {
            updateOldestChannelData(ChannelSortOrder.CHRONOLOGICAL)
        }

        synchronized(getOrderLock(ChannelSortOrder.CHANNEL_NAME_ALPHABETICAL)) {
            updateOldestChannelData(ChannelSortOrder.CHANNEL_NAME_ALPHABETICAL)
        }
    }

    /**
     * Locates the desired channel.
     */
    private fun findChannel(channelUrl: String): GroupChannel? {
        // Any result that is not a GroupChannel counts as missing.
        return channelDataSource.getChannelFromDb(channelUrl) as? GroupChannel
    }

    /**
     * Iterates through all cached channels and determines which channel represents the oldest entry in
     * the given [order].
     */
    @VisibleForTesting
    fun updateOldestChannelData(
        order: ChannelSortOrder,
    ) {
        Logger2.verbose("setupOldestChannelComparisonData: $order, syncCompleted: ${isSyncCompleted()}")
        // After completion the oldest data is frozen at its last value.
        if (isSyncCompleted()) return
        val syncedChannels = syncedChannelUrls[order]
            ?.mapNotNull { findChannel(it) }
            ?: emptyList()
        // If no synced URL has a row in the database, the previous oldest data is kept rather than
        // cleared. For {a, b, c} where only a and c exist, the first of a and c under
        // compareChannels becomes the oldest.
        syncedChannels.sortedWith { channel1, channel2 -> compareChannels(order, channel1, channel2) }
            .firstOrNull()?.let { oldest ->
                oldestChannelData[order] = GroupChannelSortData.fromGroupChannel(oldest)
                Logger2.debug("new oldest data for $order = ${oldestChannelData[order]}")
            }
    }

    /**
     * Returns the "lock" object that must be used to synchronize access to any [syncedChannelUrls].
     */
    private fun getOrderLock(order: ChannelSortOrder): Any {
        // Callers must hold this lock whenever they read or write oldestChannelData for the order.
        return orderLocks[order.numValue]
    }

    /**
     * Constructs a change log sync operation using the [order].
     */
    @AnyThread
    private fun createChangeLogsSync(order: ChannelSortOrder): ChangeLogTask {
        val params = GroupChannelChangeLogsParams().apply {
            // Empty and frozen channels are included, and the chat-notification flag is read from
            // the same key that buildChannelQuery uses.
            includeEmpty = true
            includeFrozen = true
            includeChatNotification =
                localCachePrefs.getBoolean("KEY_CHANGELOG_INCLUDE_CHAT_NOTIFICATIONS") ?: false
            aiAgentChannelFilter = CategoryFilterMode.INCLUDE
            deskChannelFilter = FilterMode.INCLUDE
        }
        return ChangeLogTask(
            context = context,
            channelManager = channelManager,
            params = params,
            token = object : TokenSource {
                // Read on every access, so a token saved by onChangeLogsResult is seen by the
                // running task without building a new one.
                override val token: String? get() {
                    return readLastToken(order)?.also {
                        Logger.log(
                            LogCategory.CHANNEL_SYNC,
                            "lastToken order: $order, $it, syncCompleted: ${isSyncCompleted()}"
                        )
                    }
                }

                override val expiresAt: Long? get() {
                    return context.lastSyncTime
                }

                override fun clear() {
                    Logger.log(LogCategory.CHANNEL_SYNC, "isChannelSyncCompleted: ${isSyncCompleted()}")
                    // Clearing stores an empty string instead of removing the key.
                    saveLastToken(order, "")
                }
            },
            retry = false
        ).apply {
            setEnabled(false)
        }
    }

    /**
     * Registers a connection handler that restarts the channel sync.
     */
    private fun registerConnectionHandler() {
        // Only onError acts: it calls startChannelSync with its default argument, and open, close,
        // send and message events are ignored.
        context.eventSource.register(connectionHandlerId, object : ConnectionListener {
            override fun onOpen() = Unit

            override fun onClose() = Unit

            override fun onError() {
                startChannelSync()
            }

            override fun onSend(userId: String) = Unit

            override fun onMessage(userId: String) = Unit
        }, true)
    }

    /**
     * Removes the previously connection handler that was registered.
     */
    private fun removeConnectionHandler() {
        // Uses the same instance-specific key as registerConnectionHandler.
        context.eventSource.removeKey(connectionHandlerId)
    }

    /**
     * Append stats for change log sync.
     */
    private fun appendChangeLogStat(result: ChangeLogResult) {
        Logger2.verbose(
            "appendChannelChangelogSyncLocalCacheEventStat(updated: " +
                    "${result.getUpdatedUrls().size}, deleted: ${result.deletedChannelUrls.size})"
        )
        // No stat is sent when there is no current user.
        val userId = context.currentUser?.userId ?: return
        // A result with no changes counts as a cache hit; 3 updated plus 1 deleted gives 4, which
        // counts as a miss. The updated count goes in maxDbSize and the deleted count, as text, in
        // messageInitPolicy.
        val isCacheHit = result.getUpdatedUrls().size + result.deletedChannelUrls.size == 0
        val stat = LocalCacheEventStat(
            channelUrl = "",
            startingPoint = 0L,
            measuredOn = LoadType.CHANNEL_CHANGE_LOG_SYNC,
            event = if (isCacheHit) LocalCacheEvent.CACHE_HIT else LocalCacheEvent.CACHE_MISS,
            maxDbSize = result.getUpdatedUrls().size.toLong(),
            messageInitPolicy = result.deletedChannelUrls.size.toString(),
            useLocalCache = context.isInitialized,
            collectionId = userId,
        )
        statCollectorManager.appendStat(stat)
    }

    /**
     * append the stats for backend sync.
     */
    private fun appendChannelSyncStat(order: ChannelSortOrder) {
        Logger2.verbose("appendChannelSyncLocalCacheEventStat(order: $order, currentUser: ${context.currentUser?.userId})")
        // Sent for every page, empty ones included, with the configured cache max size and the
        // order's value in messageInitPolicy.
        val ownerId = context.currentUser?.userId ?: return
        val stat = LocalCacheEventStat(
            channelUrl = "",
            startingPoint = 0L,
            measuredOn = LoadType.CHANNEL_BACK_SYNC,
            event = LocalCacheEvent.CACHE_FETCH,
            maxDbSize = context.initParams.localCacheConfig.maxSize,
            messageInitPolicy = order.value,
            useLocalCache = context.isInitialized,
            collectionId = ownerId
        )
        statCollectorManager.appendStat(stat)
    }
}
