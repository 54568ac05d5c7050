/*
 * Keeps an in-memory, sorted view of the group channels that match one GroupChannelListQuery,
 * fills it page by page, and keeps it current from changelogs and live channel events. loadMore
 * posts loadMoreInternal to the collection's executor. Each page goes through channelLoader and
 * addChannels, and then finishLoadMore and notifyLoadMore. The first completed load moves the
 * lifecycle from CREATED to INITIALIZED and starts a changelog request. That request hands
 * changelogToken and changelogTimestamp to channelLoader through a TokenSource, and
 * handleChangelogResult applies the result through upsertChannels. The channels set is guarded by
 * synchronizing on the set itself, and lastCursor is rebuilt after each change to it.
 */
package app.collection

import androidx.annotation.AnyThread
import androidx.annotation.VisibleForTesting
import app.cache2.runWithStackTrace
import app.cache2.SyncLong
import app.cache3.LocalCachePrefs
import app.channel.broadcast.ChannelCacheManager
import app.channel.broadcast.ChannelRepository
import app.channel.broadcast.ChannelSyncItem
import app.channel.broadcast.GroupChannelSortData
import app.db.InitState
import app.handler.ChannelMetaDataHandler
import app.handler.GroupChannelListHandler
import app.log.Logger
import app.log.Logger2
import app.stats.LocalCacheStat
import app.stats.StatSender
import app.sendbird.TokenSource
import app.util.Either
import app.util.ExecutorHandle
import app.util.ExecutorUtils
import channel.BaseChannel
import channel.GroupChannel
import channel.RoomType
import chat.changelog.ChangeLogResult
import chat.query.ChannelSortOrder
import chat.query.GroupChannelListQuery
import context.SessionContext
import eventdispatch.EventDispatcher
import exception.ChatException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * When fetchChanges is true, the first load waits for the changelog and folds its added and
 * deleted channels into the page it returns. When it is false, changelog results go to the handler
 * as events.
 */
class GroupChannelCollection(
    context: SessionContext,
    channelManager: ChannelCacheManager,
    statCollectorManager: StatSender,
    withEventDispatcher: ((EventDispatcher) -> Unit) -> Unit,
    userId: String,
    private val query: GroupChannelListQuery,
    private val fetchChanges: Boolean
) : BaseCollection(context, channelManager, statCollectorManager, withEventDispatcher, userId) {
    /**
     * Pages are loaded and changelogs are requested through this repository, which is built for
     * the same query.
     */
    private val channelLoader: ChannelRepository = ChannelRepository(context, channelManager, query)
    /**
     * Load-more work and every channel event handler below are posted to this executor.
     */
    private val executor: ExecutorHandle = ExecutorHandle.create("gcc-w")
    /**
     * Set from the first element of each page result, and forced to false by dispose.
     */
    private val hasMore: AtomicBoolean = AtomicBoolean(true)

    /** Whether more channels remain to be loaded. */
    fun hasMore(): Boolean = hasMore.get()
    /**
     * Sent as the changelog token and replaced by each successful result's token. The
     * TokenSource's clear() sets it to null.
     */
    private val changelogToken: AtomicReference<String?> = AtomicReference<String?>("")
    /**
     * Starts at 0 and is only changed through setIfStaleOrInitial in updateChangelogBaseTs. It is
     * read back as the TokenSource's expiresAt.
     */
    private val changelogTimestamp: SyncLong = SyncLong(0L)
    /**
     * Holds the loaded channels. Every access is wrapped in synchronized(channels), and
     * channelList returns a sorted copy.
     */
    private val channels: HashSet<GroupChannel> = HashSet()
    /**
     * Set when a load leaves more pages but an empty collection, so that the next checkChanges
     * runs another loadMore.
     */
    private val needMore: AtomicBoolean = AtomicBoolean()
    /**
     * Set true when a changelog request starts and false once its result, success or error, has
     * been handled.
     */
    private val changelogRequested: AtomicBoolean = AtomicBoolean(false)

    /**
     * Kotlin runs this block before the initializers declared below it. So comparator, onError,
     * handler and lastCursor are not yet assigned while setLifecycle and registerHandlers run.
     */
    init {
        setLifecycle(InitState.CREATED)
        registerHandlers()
    }

    /**
     * Built once from the query's order. It decides the order of channelList and therefore which
     * channel becomes lastCursor.
     */
    private val comparator: Comparator<GroupChannel> = createComparator(query.order)
    /**
     * Invoked with null after each successful changelog and with the exception after a failed one.
     */
    var onError: ((ChatException?) -> Unit)? = null
    private var handler: ChannelMetaDataHandler? = null
    /**
     * Sort data of the last channel in sorted order, or null when the set is empty. upsertChannels
     * passes it to each ChannelSyncItem.
     */
    private var lastCursor: GroupChannelSortData? = null
    /**
     * Does nothing until the collection is initialized. After that it first retries a pending
     * load, then always asks for changelogs.
     */
    private fun checkChanges() {
        Logger.d("++ GroupChannelCollection::checkChanges(). needMore: " + this.needMore.get())
        if (!this.isInitialized()) {
            return
        }
        // getAndSet clears the flag before the load starts, so a second checkChanges does not
        // start the same retry twice.
        if (this.needMore.getAndSet(false)) {
            loadMore(object: GroupChannelListHandler {
                override fun onGroupChannelListResult(groupChannels: List<GroupChannel>?, e: ChatException?) {
                    dispatchChangelog(groupChannels, e)
                }
            })
        }
        requestChangeLogs()
    }

    /**
     * Only a non-null list is forwarded, tagged as a CHANNEL_CHANGELOG update. The exception
     * argument is not used.
     */
    private fun dispatchChangelog(list: List<GroupChannel>?, e: ChatException?) {
        if (list != null) {
            runWithStackTrace(this.handler) { channelMetaDataHandler ->
                channelMetaDataHandler.onChannelsUpdated(GroupChannelContext(CollectionEventSource.CHANNEL_CHANGELOG, ChannelEvent.Default), list)
            }
        }
    }

    /**
     * Runs on the executor. Any exception, including the one thrown for a disposed collection,
     * becomes the ChatException passed to the handler. The finally block still reports whatever
     * was collected.
     */
    private fun loadMoreInternal(handler: GroupChannelListHandler?) {
        var e: ChatException? = null
        val filteredResult: MutableList<GroupChannel> = ArrayList<GroupChannel>()
        try {
            if (this.isDisposed()) {
                throw ChatException("Collection has been disposed.", 800600)
            }
            if (this.hasMore.get()) {
                Logger.d(">> GroupChannelCollection::loadMore(" + this.instanceId + ") hasMore=" + this.hasMore.get())
                // Keeps fetching while more pages exist, nothing new has been found and the
                // session is migrating. For example, a page of 3 channels that are all already
                // held, with hasMore true during migration, triggers another fetch. Outside
                // migration the same page ends the loop with an empty result.
                do {
                    // The cursor is the last channel of the sorted snapshot, so each fetch
                    // continues after the current tail.
                    val nextChannels: Pair<Boolean, List<GroupChannel>> = this.channelLoader.loadChannels(this.channelList.lastOrNull())
                    this.hasMore.set(nextChannels.first)
                    val channelList: List<GroupChannel> = nextChannels.second
                    // Only channels not already in the set count toward the result returned to the
                    // caller.
                    val filteredList: List<GroupChannel> = synchronized(this.channels) {
                        channelList.filter { !channels.contains(it) }
                    }
                    filteredResult.addAll(filteredList)
                    if (!channelList.isEmpty()) {
                        // The whole page is added, not just the filtered part, so channels already
                        // held are replaced by the newer instances.
                        this.addChannels(channelList)
                    }
                    Logger.d("++ load next result(" + this.instanceId + ") hasMore=" + this.hasMore + ", result size=" + channelList.size + ", filteredSize=" + filteredResult.size + ", limit=" + this.query.limit)
                } while (this.hasMore.get() && filteredResult.isEmpty() && this.sessionContext.isMigrating)
            }
        } catch (exception: Exception) {
            e = ChatException(exception)
        } finally {
            // finishLoadMore runs before the handler is called, because on the first load it may
            // add changelog channels to filteredResult and re-sort it.
            this.finishLoadMore(filteredResult)
            this.notifyLoadMore(handler, filteredResult, e)
        }
    }

    /**
     * On error the handler gets a null list. On success it gets the list, and then onCacheUpdated
     * runs.
     */
    private fun notifyLoadMore(list: GroupChannelListHandler?, mutableList: MutableList<GroupChannel>, e: ChatException?) {
        runWithStackTrace(list) { groupChannelListHandler ->
            if (e != null) {
                groupChannelListHandler.onGroupChannelListResult(null, e)
            } else {
                groupChannelListHandler.onGroupChannelListResult(mutableList, null)
                onCacheUpdated()
            }
        }
    }

    /**
     * Moves the changelog base timestamp forward from this page and records whether a retry is
     * needed. On the first completed load it also switches the lifecycle to INITIALIZED and
     * requests changelogs.
     */
    private fun finishLoadMore(mutableList: MutableList<GroupChannel>) {
        this.updateChangelogBaseTs(mutableList)
        this.needMore.set(this.hasMore.get() && this.channels.isEmpty())
        if (this.getLifecycle() === InitState.CREATED) {
            this.setLifecycle(InitState.INITIALIZED)
            Logger.d("is initial loadMore()")
            this.helper.appendStat(LocalCacheStat(this.sessionContext.isInitialized, LocalCacheStat.CollectionInterfaceStat(true)))
            Logger.d("Calling changelogs after loadMore. fetchChanges=" + this.fetchChanges)
            // The callback only fires when ignoreEvent is true, so the latch is counted down only
            // in the fetchChanges case.
            val latch: CountDownLatch = CountDownLatch(1)
            var result: GroupChannelCacheUpsertResults? = null
            // With fetchChanges true, the result comes back through the callback instead of
            // notifyCacheResults. It can then be merged into the page the caller receives.
            this.requestChangeLogs(this.fetchChanges) { upsertResult ->
                result = upsertResult
                latch.countDown()
            }
            if (this.fetchChanges) {
                try {
                    // Waits at most 10 seconds. On timeout, result stays null and the page is
                    // returned without the changelog merge.
                    Logger2.info("fetch changelogs result: " + latch.await(10, TimeUnit.SECONDS) + ", cacheUpsertResults: " + result)
                } catch (exception: Exception) {
                    Logger.d("waiting changelogs interrupted")
                }
                // Added channels are appended and the list is re-sorted with the collection's
                // comparator. Deleted channels are then removed by equality.
                val upsertResults = result
                if (upsertResults != null) {
                    if (!upsertResults.getAddedChannels().isEmpty()) {
                        mutableList.addAll(upsertResults.getAddedChannels())
                        mutableList.sortWith(this.comparator)
                    }
                    mutableList.removeAll(upsertResults.getDeletedChannels())
                }
            }
        }
    }

    @AnyThread
    private fun onCacheUpdated() {
    }

    /**
     * Each call starts a new request with a fresh TokenSource view. Default arguments route the
     * result to notifyCacheResults and drop the callback.
     */
    @VisibleForTesting
    fun requestChangeLogs(ignoreEvent: Boolean = false, function: ((GroupChannelCacheUpsertResults?) -> Unit)? = null) {
        Logger.d("++ GroupChannelCollection::requestChangeLogs(), ignoreEvent: " + ignoreEvent)
        this.changelogRequested.set(true)
        // The TokenSource reads the collection's fields at the moment channelLoader asks, not when
        // the request is made.
        this.channelLoader.requestChangeLogs4(object: TokenSource {
            override val expiresAt: Long? get() {
                val changelogTimestamp: Long = this@GroupChannelCollection.changelogTimestamp.value
                Logger2.info(">> GroupChannelCollection::getDefaultTimestamp() ts=$changelogTimestamp")
                return changelogTimestamp
            }

            override fun clear() {
                this@GroupChannelCollection.changelogToken.set(null)
            }

            override val token: String? get() {
                return this@GroupChannelCollection.changelogToken.get()
            }
        }) { result ->
            handleChangelogResult(ignoreEvent, function, result)
        }
    }

    /**
     * A Left holds a ChangeLogResult and a Right holds a ChatException. Either way the flag is
     * reset and onError is called, with null or with the error.
     */
    private fun handleChangelogResult(ignoreEvent: Boolean, function: ((GroupChannelCacheUpsertResults?) -> Unit)?, result: Either<ChangeLogResult, ChatException>) {
        Logger2.info("++ result: " + result)
        if (result is Either.Left) {
            val changeLogResult: ChangeLogResult = result.value
            // The new token is stored before anything else, so a later request carries on from
            // this result.
            changelogToken.set(changeLogResult.token)
            val upsertResults: GroupChannelCacheUpsertResults = this.upsertChannels(CollectionEventSource.CHANNEL_CHANGELOG, ChannelEvent.Default, changeLogResult.channels)
            // Channels listed by URL as deleted are removed from the set, and the removed
            // instances are added to the result's deleted list.
            upsertResults.addDeletedChannels(this.removeChannelsByUrl(changeLogResult.deletedChannelUrls))
            // Until the cache manager reports sync completed, the URLs this changelog added and
            // deleted are passed on to it as well.
            if (!this.getChannelManager().cacheManager.isSyncCompleted()) {
                val addedUrls: List<String> = upsertResults.getAddedChannels().map { it.url }
                val deletedUrls: List<String> = upsertResults.getDeletedChannels().map { it.url }
                this.getChannelManager().cacheManager.updateSyncedChannels(this.query.order, addedUrls, deletedUrls)
            }
            // With ignoreEvent, the caller's callback alone receives the results and no handler
            // events are sent.
            if (ignoreEvent) {
                if (function != null) {
                    function(upsertResults)
                }
            } else {
                this.notifyCacheResults(upsertResults)
            }
            changelogRequested.set(false)
            runWithStackTrace(this.onError) { callback ->
                callback(null)
            }
        } else if (result is Either.Right) {
            // The callback receives null on error, so a waiting finishLoadMore sees no merge data.
            if (ignoreEvent && function != null) {
                function(null)
            }
            changelogRequested.set(false)
            runWithStackTrace(this.onError) { callback ->
                callback(result.value)
            }
        }
    }

    /**
     * Uses the first channel of the given list. Under LATEST_LAST_MESSAGE order its last message's
     * createdAt is used, for example 1500. Otherwise, or when it has no last message, the
     * channel's createdAt is used.
     */
    fun updateChangelogBaseTs(channels: List<GroupChannel>) {
        if (!channels.isEmpty()) {
            val groupChannel: GroupChannel = channels.get(0)
            if (this.query.order === ChannelSortOrder.LATEST_LAST_MESSAGE) {
                val lastMessage = groupChannel.lastMessage
                if (lastMessage != null) {
                    Logger2.info("===== last message=" + lastMessage.message + ", createdAt=" + lastMessage.createdAt)
                    this.changelogTimestamp.setIfStaleOrInitial(lastMessage.createdAt)
                    return
                }
            }
            this.changelogTimestamp.setIfStaleOrInitial(groupChannel.createdAt)
            return
        }
        // An empty list falls back to the stored KEY_CHANGELOG_BASE_TS value, and a missing or 0
        // value leaves the timestamp unchanged.
        val ts: Long? = LocalCachePrefs.getLong("KEY_CHANGELOG_BASE_TS")
        Logger2.info("changelogBaseTs=$ts")
        if (ts != null && ts != 0L) {
            this.changelogTimestamp.setIfStaleOrInitial(ts)
        }
    }

    /**
     * Clearing with null is always accepted, which dispose relies on. A non-null handler is
     * ignored once the collection is disposed.
     */
    fun setHandler(handler: ChannelMetaDataHandler?) {
        if (handler == null || !this.isDisposed()) {
            this.handler = handler
        } else {
            Logger.w("GroupChannelCollectionHandler is not set because collection has been disposed")
        }
    }

    /**
     * Channels already present are removed first and then re-added. A HashSet's add keeps an
     * existing equal element, so this step is what replaces stored instances.
     */
    fun addChannels(channelList: List<GroupChannel>) {
        Logger.d("adding channels: " + channelList.size)
        if (channelList.isEmpty()) {
            return
        }

        synchronized(this.channels) {
            this.channels.removeAll(channelList.toSet())
            this.channels.addAll(channelList)
            this.updateLastCursor()
        }
    }

    /**
     * Returns the channels actually removed, or an empty list if none matched. The cache manager's
     * deleteMessageIds still gets every URL passed in.
     */
    fun removeChannelsByUrl(urls: List<String>): List<GroupChannel> {
        Logger.d("deleting channels: " + urls.size)
        if (urls.isEmpty()) {
            return emptyList()
        }
        this.getChannelManager().cacheManager.deleteMessageIds(urls)

        synchronized(this.channels) {
            val deleted: List<GroupChannel> = this.channels.filter { urls.contains(it.url) }
            if (!deleted.isEmpty()) {
                this.channels.removeAll(deleted.toSet())
                this.updateLastCursor()
                return deleted
            }
        }
        return emptyList()
    }

    /**
     * Returns true only if the set changed. deleteMessageIds runs for every given channel either
     * way.
     */
    fun removeChannels(channelList: List<GroupChannel>): Boolean {
        Logger.d("deleting channels: " + channelList.size)
        if (channelList.isEmpty()) {
            return false
        }
        this.getChannelManager().cacheManager.deleteMessageIds(channelList.map { it.url })

        synchronized(this.channels) {
            val ret = this.channels.removeAll(channelList.toSet())
            this.updateLastCursor()
            return ret
        }
    }

    fun disposeCollection() {
        Logger2.verbose(">> GroupChannelCollection::dispose()")
        dispose(false)
    }

    /**
     * A disposed collection reports no channels. Otherwise the set is copied under its lock and
     * sorted outside it.
     */
    val channelList: List<GroupChannel>
        get() {
            if (this.isDisposed()) {
                return emptyList()
            }

            val snapshot: List<GroupChannel> = synchronized(this.channels) {
                this.channels.toList()
            }
            return snapshot.sortedWith(this.comparator)
        }

    /**
     * Unlike hasMore(), this reports false as soon as the collection is disposed.
     */
    fun hasMoreChannels(): Boolean {
        return if (this.isDisposed()) {
            false
        } else {
            this.hasMore.get()
        }
    }

    /**
     * When there is nothing to load or the collection is disposed, the handler is answered on the
     * calling thread. Disposed gets error 800600, and exhausted gets an empty list. Otherwise
     * loading runs on the executor.
     */
    fun loadMore(groupChannelListHandler: GroupChannelListHandler?) {
        // First and last follow HashSet iteration order, not sort order, and are used only in the
        // log line below.
        val firstChannel: BaseChannel? = synchronized(this.channels) { this.channels.firstOrNull() }
        val lastChannel: BaseChannel? = synchronized(this.channels) { this.channels.lastOrNull() }
        Logger.d(">> GroupChannelCollection::loadMore(" + this.instanceId + "). hasMore: " + this.hasMoreChannels() + ", disposed: " + this.isDisposed() + ", first: " + (if (firstChannel != null) Pair(firstChannel.name, firstChannel.url) else null) + ", last: " + (if (lastChannel != null) Pair(lastChannel.name, lastChannel.url) else null))
        if (!this.hasMoreChannels() || this.isDisposed()) {
            runWithStackTrace(groupChannelListHandler) { listHandler ->
                if (this@GroupChannelCollection.isDisposed()) {
                    listHandler.onGroupChannelListResult(null, ChatException("Collection has been disposed.", 800600))
                } else {
                    listHandler.onGroupChannelListResult(emptyList(), null)
                }
            }
        } else {
            ExecutorUtils.execute(this.executor) {
                loadMoreInternal(groupChannelListHandler)
            }
        }
    }

    /**
     * Sends nothing before initialization or without a handler. Added channels go to
     * onChannelsUpdated, updated ones to onChannelsFetched, and deleted ones as URLs to
     * onMetaDataKeysDeleted.
     */
    @AnyThread
    fun notifyCacheResults(groupChannelCacheUpsertResults: GroupChannelCacheUpsertResults) {
        Logger2.info("notifyCacheApplyResults(result: $groupChannelCacheUpsertResults) isLive=${isInitialized()}, handler=$handler")
        if (!this.isInitialized() || this.handler == null) {
            return
        }
        if (groupChannelCacheUpsertResults.getAddedChannels().isNotEmpty()) {
            Logger2.verbose("notify added[" + groupChannelCacheUpsertResults.context.collectionEventSource + "]: " + groupChannelCacheUpsertResults.getAddedChannels().size)

            runWithStackTrace(handler) { channelMetaDataHandler ->
                channelMetaDataHandler.onChannelsUpdated(groupChannelCacheUpsertResults.context, groupChannelCacheUpsertResults.getAddedChannels())
            }
        }
        if (groupChannelCacheUpsertResults.getUpdatedChannels().isNotEmpty()) {
            Logger2.verbose("notify updated[" + groupChannelCacheUpsertResults.context.collectionEventSource + "]: " + groupChannelCacheUpsertResults.getUpdatedChannels().size)

            runWithStackTrace(handler) { channelMetaDataHandler ->
                channelMetaDataHandler.onChannelsFetched(groupChannelCacheUpsertResults.context, groupChannelCacheUpsertResults.getUpdatedChannels())
            }
        }
        if (groupChannelCacheUpsertResults.getDeletedChannels().isNotEmpty()) {
            Logger2.verbose("notify deleted[" + groupChannelCacheUpsertResults.context.collectionEventSource + "]: " + groupChannelCacheUpsertResults.getDeletedChannels().size)
            val channelUrls = groupChannelCacheUpsertResults.getDeletedChannels().map { it.url }
            this.notifyChannelsDeleted(groupChannelCacheUpsertResults.context, channelUrls)
        }
        if (groupChannelCacheUpsertResults.hasChannels()) {
            this.onCacheUpdated()
        }
    }

    /**
     * Checks initialization again, because onSelfLeft calls this directly and not through
     * notifyCacheResults.
     */
    fun notifyChannelsDeleted(context: GroupChannelContext, channelUrls: List<String>) {
        if (!this.isInitialized()) {
            return
        }
        runWithStackTrace(this.handler) { channelMetaDataHandler ->
            channelMetaDataHandler.onMetaDataKeysDeleted(context, channelUrls)
        }
    }

    /**
     * Runs under the base class lock. After it, the handler is cleared, the executor and loader
     * are shut down, and hasMore is false, so loadMore answers with the disposed error.
     */
    override fun dispose(clearCache: Boolean) {
        synchronized(this.lock) {
            Logger.d(">> GroupChannelCollection::cleanUp(" + clearCache + ")")
            super.dispose(clearCache)
            this.setHandler(null)
            this.executor.setAccepting(true)
            this.executor.shutdown()
            this.channelLoader.dispose()
            this.hasMore.set(false)
        }
    }

    /**
     * Replaces channels that are already held. If none of the given channels were present, nothing
     * is added. lastCursor is rebuilt in every case.
     */
    fun updateChannels(mutableList: List<GroupChannel>) {
        Logger.d("updating channels: " + mutableList.size)
        if (mutableList.isEmpty()) {
            return
        }

        synchronized(this.channels) {
            if (this.channels.removeAll(mutableList.toSet())) {
                this.channels.addAll(mutableList)
            }
            this.updateLastCursor()
        }
    }

    /**
     * Classifies each incoming channel, applies the groups to the set, and returns what was added,
     * updated and deleted. An empty input gives an empty result for the same source and event.
     */
    fun upsertChannels(collectionEventSource: CollectionEventSource, eventDetail: ChannelEvent, list: List<GroupChannel>): GroupChannelCacheUpsertResults {
        Logger2.info("source: $collectionEventSource, detail: $eventDetail, channels: ${list.size}")
        if (list.isEmpty()) {
            return GroupChannelCacheUpsertResults(collectionEventSource, eventDetail)
        }
        // A LinkedHashMap keeps groups in first-seen order, and each channel keeps its input order
        // within its group.
        val changeTypeGroups: LinkedHashMap<ChangeType, MutableList<GroupChannel>> = LinkedHashMap()
        for (channel in list) {
            // Each item carries the current cursor, whether more pages exist, whether the set is
            // empty, the query's match test, and a locked membership test for
            // calculateUpdateAction2.
            val item = ChannelSyncItem(query.order,
                    channel,
                    lastCursor,
                    hasMoreChannels(),
                    channels.isEmpty(),
                    { candidate: GroupChannel -> query.matchesChannel(candidate) },
                    { candidate: GroupChannel ->
                        synchronized(channels) {
                            channels.contains(candidate)
                        }
                    })
            // lastCursor is not rebuilt inside this loop, so every channel is classified against
            // the cursor from before this call.
            val changeType = calculateUpdateAction2(item)
            val changeTypedChannels = changeTypeGroups.getOrPut(changeType) { mutableListOf() }
            changeTypedChannels.add(channel)
        }
        val addedChannels: List<GroupChannel> = changeTypeGroups[ChangeType.ADD] ?: emptyList()
        val updatedChannels: List<GroupChannel> = changeTypeGroups[ChangeType.UPDATE] ?: emptyList()
        val deletedChannels: List<GroupChannel> = changeTypeGroups[ChangeType.DELETE] ?: emptyList()

        // Before sync is completed, added and updated URLs are both sent as synced, and deleted
        // URLs as removed.
        if (!this.getChannelManager().cacheManager.isSyncCompleted()) {
            this.getChannelManager().cacheManager.updateSyncedChannels(this.query.order, (addedChannels + updatedChannels).map { it.url }, deletedChannels.map { it.url })
        }
        // Every group goes to channelLoader, including any group keyed with a ChangeType other
        // than the three applied below.
        changeTypeGroups.forEach {
            channelLoader.updateChannelUrls(it.key, it.value.map { channel -> channel.url })
        }
        addChannels(addedChannels)
        updateChannels(updatedChannels)
        removeChannels(deletedChannels)
        val upsertResult = GroupChannelCacheUpsertResults(collectionEventSource, eventDetail, addedChannels, updatedChannels, deletedChannels)
        Logger2.info("upsert result when last channel is not included: $upsertResult")
        return upsertResult
    }

    /**
     * Called while the channels lock is held. channelList takes the same lock again on the same
     * thread, which Java monitors allow, and sorts the whole set to find the tail.
     */
    private fun updateLastCursor() {
        val lastData = this.channelList.lastOrNull()
        this.lastCursor = if (lastData != null) GroupChannelSortData.fromGroupChannel(lastData) else null
    }

    /**
     * Starting only triggers checkChanges, which waits for initialization, the first completed
     * load.
     */
    override fun start() {
        Logger2.verbose(">> GroupChannelCollection::onAuthenticated()")
        this.checkChanges()
    }

    /**
     * Only logs. The active flag is not stored or used.
     */
    override fun setActive(active: Boolean) {
        Logger2.verbose(">> GroupChannelCollection::onAuthenticating().")
    }

    /**
     * Channels that are not group channels are ignored. Removal and the deletion event happen on
     * the executor, and the event is sent only if the channel was actually held.
     */
    @AnyThread
    override fun onSelfLeft(collectionEventSource: CollectionEventSource, eventDetail: ChannelEvent, channel: BaseChannel) {
        if (!channel.isGroupChannel) {
            return
        }
        ExecutorUtils.execute(this.executor) {
            val groupChannel = channel as GroupChannel
            Logger2.verbose(">> GroupChannelCollection::onChannelDeleted() source : $collectionEventSource, detail: $eventDetail")
            if (!getChannelManager().cacheManager.isSyncCompleted()) {
                getChannelManager().cacheManager.updateSyncedChannels(query.order, null, listOf(channel.url))
            }
            if (removeChannels(listOf(groupChannel))) {
                val context = GroupChannelContext(collectionEventSource, eventDetail)
                val deletedKeys = listOf(channel.url)
                notifyChannelsDeleted(context, deletedKeys)
                onCacheUpdated()
            }
        }
    }

    /**
     * Acts only when a held channel has this URL. Removal then goes through onSelfLeft, which
     * posts its own task to the executor.
     */
    @AnyThread
    override fun onChannelDeleted(collectionEventSource: CollectionEventSource, eventDetail: ChannelEvent, channelUrl: String, channelType: RoomType) {
        if (channelType != RoomType.GROUP) {
            return
        }
        ExecutorUtils.execute(this.executor) {
            val deletedChannel: GroupChannel? = synchronized(channels) {
                channels.firstOrNull { it.url == channelUrl }
            }
            if (deletedChannel != null) {
                onSelfLeft(collectionEventSource, eventDetail, deletedChannel)
            }
        }
    }

    /**
     * A single changed channel goes through upsertChannels on the executor, and the resulting
     * groups are sent through notifyCacheResults.
     */
    @AnyThread
    override fun onChannelEvent(collectionEventSource: CollectionEventSource, eventDetail: ChannelEvent, channel: BaseChannel) {
        if (!channel.isGroupChannel) {
            return
        }
        ExecutorUtils.execute(this.executor) {
            val groupChannel = channel as GroupChannel
            Logger2.verbose(">> GroupChannelCollection::onChannelUpdated() source : $collectionEventSource, channel: " + channel.url)
            this@GroupChannelCollection.notifyCacheResults(this@GroupChannelCollection.upsertChannels(collectionEventSource, eventDetail, listOf(groupChannel)))
        }
    }

    @AnyThread
    override fun onChannelsEvent(collectionEventSource: CollectionEventSource, eventDetail: ChannelEvent, channels: List<BaseChannel>) {
        // Channels that are not GroupChannel instances are dropped, and no task is posted when
        // none remain.
        val groupChannels = channels.filterIsInstance<GroupChannel>()
        if (groupChannels.isEmpty()) {
            return
        }
        ExecutorUtils.execute(this.executor) {
            Logger2.verbose(">> GroupChannelCollection::onChannelsUpdated() source : $collectionEventSource, detail: $eventDetail")
            notifyCacheResults(upsertChannels(collectionEventSource, eventDetail, groupChannels))
        }
    }

    /**
     * Only logs. The sync setting is not stored.
     */
    override fun setSyncEnabled(syncEnabled: Boolean) {
        Logger2.verbose(">> GroupChannelCollection::onDisconnected().")
    }

    companion object {
        /**
         * The query order is passed to GroupChannel.compare twice: once directly and once as its
         * getChannelSortOrder() value.
         */
        fun createComparator(groupChannelListQueryOrder: ChannelSortOrder): Comparator<GroupChannel> {
            return Comparator { groupChannel1: GroupChannel, groupChannel2: GroupChannel ->
                GroupChannel.compare(
                        groupChannel1,
                        groupChannel2,
                        groupChannelListQueryOrder,
                        groupChannelListQueryOrder.getChannelSortOrder())
            }
        }
    }
}
