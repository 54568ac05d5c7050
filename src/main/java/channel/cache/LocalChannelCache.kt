/*
 * Keeps a single shared channel object per channel URL in a concurrent map in front of a chat
 * database. New server payloads are merged into the instance already held, so every holder of that
 * reference sees the update. Reads check memory first and can fall back to the DAO, optionally
 * caching what they load. Upserts choose between memory, database or both. A reentrant lock
 * serializes the create-or-update paths, and because it is reentrant, nested calls such as
 * fetchChannelList into fetchChannels into getChannelFromCache can take it again. Observers added
 * through the delegated registry are told about inserted and updated channels.
 */
package channel.cache

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import app.channel.broadcast.GroupChannelSortData
import app.core.ListenerRegistry
import app.core.SynchronizedListenerRegistry
import app.database.ItemDao
import app.util.getBooleanOr
import app.util.getStringOrThrow
import channel.BaseChannel
import channel.GroupChannel
import channel.RoomType
import channel.dispatchChannel
import chat.query.GroupChannelListQuery
import com.google.gson.JsonObject
import context.SessionContext
import exception.ChatException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import app.log.Logger2

/**
 * createChannelInstance builds a channel only when no cached instance exists for the URL.
 * broadcaster serves two roles: it is the registry that callers add observers to through
 * delegation, and it is the source of observers this class notifies.
 */
internal class LocalChannelCache(
    private val context: SessionContext,
    private val db: ChatDatabase,
    private val createChannelInstance: (RoomType, JsonObject) -> BaseChannel,
    private val broadcaster: SynchronizedListenerRegistry<ChannelObserver> = SynchronizedListenerRegistry()
) : BaseDataSource<ItemDao>(context, db), ChannelDataSource,
    ListenerRegistry<ChannelObserver> by broadcaster {
    /**
     * Keyed by channel URL. At most one instance per URL is kept here, and callers are expected to
     * use the instance this map holds.
     */
    private val channelCache = ConcurrentHashMap<String, BaseChannel>()
    /**
     * Guards the check-then-insert and load-then-cache sequences. Plain lookups on channelCache
     * skip it.
     */
    private val lock = ReentrantLock()

    override fun getDao(): ItemDao? {
        return getChannelDb().getMessageDao()
    }

    @AnyThread
    override fun cacheChannel(channel: BaseChannel): BaseChannel {
        // Without a user nothing is cached, and the argument is returned unchanged.
        if (context.hasNoUser) {
            return channel
        }

        // The lock-free read handles the common hit. On a miss, getOrPut runs under the lock, so
        // two threads caching the same new URL end up sharing one instance.
        val channelToCache = channelCache[channel.url] ?: lock.withLock {
            channelCache.getOrPut(channel.url) { channel }
        }

        val previousIdentityHashCode = System.identityHashCode(channelToCache)
        val newIdentityHashCode = System.identityHashCode(channel)

        Logger2.debug("channel: ${channelToCache.url}, previous: $previousIdentityHashCode, new: $newIdentityHashCode")

        // Compares object identity rather than equals(). Example: caching A for url X stores and
        // returns A. Caching B for X later merges B's JSON into A and still returns A, so callers
        // must keep the returned value rather than their argument.
        if (previousIdentityHashCode != newIdentityHashCode) {
            Logger2.debug("different instance case: (${channel.url}, ${channel.name})")
            updateChannelPayload(channelToCache, channel.toJson(), channel.isDirtyFlag())
        }

        return channelToCache
    }

    @WorkerThread
    @Throws(ChatException::class)
    override fun fetchChannels(
        roomType: RoomType,
        channelObject: JsonObject,
        forceDirty: Boolean
    ): BaseChannel {
        // An existing instance gets the payload merged in and is returned. Otherwise a fresh
        // instance is built, and it is not put into channelCache here.
        return lock.withLock {
            val channelUrl = channelObject.getStringOrThrow("channel_url")
            Logger2.debug(">> LocalCacheManager::createOrUpdateChannel() channel type=$roomType, channel url=$channelUrl, dirty=$forceDirty")

            getChannelFromCache(channelUrl)
                ?.also { updateChannelPayload(it, channelObject, forceDirty) }
                ?: createChannelInstance(roomType, channelObject)
        }
    }

    @WorkerThread
    fun updateMessageCollectionLastAccessedAt(channelUrl: String) {
        Logger2.debug("updateMessageCollectionLastAccessedAt: $channelUrl")

        // Only channels already in memory are touched. Unknown URLs do nothing, and no observer is
        // notified for them.
        channelCache[channelUrl]?.let { channel ->
            channel.setMessageCollectionLastAccessedAt(System.currentTimeMillis())

            val updatedChannel = upsertChannel2(channel)
            // Observers receive the instance returned by upsertChannel2, not necessarily the local
            // variable.
            broadcaster.forEach { observer -> observer.onChannelInserted(updatedChannel) }
        }
    }

    @WorkerThread
    override fun getChannelFromCache(
        channelUrl: String,
        loadFromDb: Boolean,
        cache: Boolean
    ): BaseChannel? {
        // Fast path with no lock. The early return exits the whole function with null when DB
        // loading is off or the session is not initialized.
        return channelCache[channelUrl] ?: run {
            if (!loadFromDb || !context.isInitialized) {
                return null
            }

            lock.withLock {
                // The map is checked again under the lock, so a channel another thread just cached
                // is not loaded a second time. The loaded instance is returned even when cache is
                // false, and cacheChannel still stores nothing if there is no user.
                channelCache[channelUrl] ?: loadChannelFromDb(channelUrl)?.also { channel ->
                    if (cache) {
                        cacheChannel(channel)
                    }
                }
            }
        }
    }

    @AnyThread
    override fun getAllChannelsFromCache(): List<BaseChannel> {
        // Returns a snapshot copy, so later cache changes do not affect the list.
        return channelCache.values.toList()
    }

    private fun updateChannelPayload(
        channel: BaseChannel,
        payload: JsonObject,
        forceDirty: Boolean
    ) {
        Logger2.debug("updateChannelPayload. channel dirty: ${channel.isDirtyFlag()}, payload dirty: $forceDirty")

        // A dirty payload never overwrites a clean cached channel. Example: cached clean, payload
        // dirty leads to a skip. Cached dirty, payload clean is applied and the flag becomes
        // false.
        if (forceDirty && !channel.isDirtyFlag()) {
            return
        }

        // Both the declared channelType and the matching is…Channel check must agree. If they do
        // not, or the type is something else, the payload is dropped silently.
        when (channel.channelType) {
            RoomType.GROUP -> if (channel.isGroupChannel) {
                channel as GroupChannel
                // Ephemeral payloads carry no last message or unread counts, so the cached ones are kept.
                if (payload.getBooleanOr("is_ephemeral", false) && !forceDirty) {
                    // These additions go into the passed JsonObject itself, so the caller's
                    // payload object is changed.
                    channel.lastMessage?.also { msg ->
                        payload.add("last_message", msg.toJson())
                    }
                    payload.addProperty("unread_message_count", channel.unreadMessageCount)
                    payload.addProperty("unread_mention_count", channel.unreadMentionCount)
                }
                channel.updateFromJson(payload, true)
                // After a merge the dirty flag always mirrors the payload's forceDirty.
                channel.setDirty(forceDirty)
            }

            RoomType.OPEN -> if (channel.isOpenChannel) {
                channel.updateFromJson(payload, true)
                channel.setDirty(forceDirty)
            }

            RoomType.FEED -> if (channel.isFeedChannel) {
                channel.updateFromJson(payload, true)
                channel.setDirty(forceDirty)
            }

            else -> {}
        }
    }

    override fun getContext(): SessionContext {
        return context
    }

    @WorkerThread
    @Throws(ChatException::class)
    override fun fetchChannelList(
        roomType: RoomType,
        channels: List<JsonObject>
    ): List<BaseChannel> {
        return lock.withLock {
            // Holding the lock across the whole list makes the batch atomic with respect to other
            // locked paths. A payload that throws ChatException, such as one missing channel_url,
            // is logged and skipped, so the result can be shorter than the input.
            channels.mapNotNull { obj ->
                try {
                    fetchChannels(roomType, obj, false)
                } catch (e: ChatException) {
                    Logger2.error(">> LocalCacheManager::createChannels() failed to create channel")
                    null
                }
            }
        }
    }

    @WorkerThread
    override fun upsertChannel2(
        channel: BaseChannel,
        channelUpsertType: UpsertType
    ): BaseChannel {
        return lock.withLock {
            Logger2.debug(">> ChannelDataSource::upsertChannel(), channel url: ${channel.url}, type: ${channel.channelType}, upsertType: $channelUpsertType")

            when (channelUpsertType) {
                UpsertType.MEMORY -> {
                    cacheChannel(channel)
                }

                UpsertType.DB -> {
                    var updatedChannel = channel

                    // In DB mode a channel is merged into memory only if the URL is already
                    // cached. New URLs are not added to the map.
                    if (channelCache[updatedChannel.url] != null) {
                        updatedChannel = cacheChannel(updatedChannel)
                    }

                    // The DAO is used only for cacheable channels in an initialized session.
                    // Either way the possibly-merged instance is returned.
                    if (updatedChannel.isCacheable() && context.isInitialized) {
                        withDao(true) { db ->
                            db.getRowId(updatedChannel)
                        }
                        updatedChannel
                    } else {
                        updatedChannel
                    }
                }

                UpsertType.MEMORY_AND_DB -> {
                    // Unlike DB mode, this always caches, so a new URL becomes the shared
                    // instance.
                    val updatedChannel = cacheChannel(channel)

                    if (updatedChannel.isCacheable() && context.isInitialized) {
                        withDao(true) { db ->
                            db.getRowId(updatedChannel)
                        }
                        updatedChannel
                    } else {
                        updatedChannel
                    }
                }
            }
        }
    }

    override fun loadChannels(
        query: GroupChannelListQuery,
        baseChannel: GroupChannel?
    ): List<GroupChannel> {
        Logger2.debug(">> ChannelDataSource::loadChannelsWithoutCache(${query.order}, count=${query.limit}, base=$baseChannel)")

        // With a base channel, paging starts from that channel's order key. Without one, it starts
        // from the beginning.
        val baseKey = baseChannel?.let { orderKey(it, query) }

        return withDao(emptyList()) { db ->
            var currentKey: ChannelOrderKey? = baseKey
            val filteredChannels = mutableListOf<GroupChannel>()

            // Keeps reading chunks from the DB until enough channels pass the query filter.
            do {
                try {
                    val currentChunk = db.queryWithFilter(query, currentKey)

                    if (currentChunk.isEmpty()) {
                        break
                    }

                    // A full chunk means more rows may remain. Filtering happens in memory after
                    // each DB read, so one chunk can yield anywhere from zero to limit matches.
                    val canLoadMore = currentChunk.size >= query.limit
                    val chunkFiltered = mutableListOf<GroupChannel>()

                    currentChunk.forEach { value ->
                        if (query.matchesChannel(value)) {
                            chunkFiltered.add(value)
                        }
                    }

                    Logger2.debug("loaded count: ${currentChunk.size}, filtered count: ${chunkFiltered.size}, limit: ${query.limit}")

                    // Stops only when a short chunk adds nothing. A short chunk that does match is
                    // kept, and the next query, which usually comes back empty, ends the loop.
                    if (!canLoadMore && chunkFiltered.isEmpty()) {
                        break
                    }

                    filteredChannels.addAll(chunkFiltered)
                    val lastChannel = currentChunk.lastOrNull() ?: break
                    // The next key comes from the last raw row, not the last match, so rows
                    // rejected by the filter are not read again. Example: with limit 20, a chunk
                    // of 20 rows yields 5 matches, then a chunk of 12 rows yields 3 matches, then
                    // an empty chunk ends the loop, and 8 channels are returned.
                    currentKey = orderKey(lastChannel, query)
                } catch (e: ChatException) {
                    Logger2.warn("Query load validation failed ${e}. query: $query")
                    // A validation failure ends paging but keeps the matches collected so far.
                    break
                }
            } while (filteredChannels.size < query.limit)

            // Chunks can overshoot the limit. Example: 15 plus 12 matches gives 27, and only the
            // first 20 are kept.
            val finalCount = minOf(query.limit, filteredChannels.size)
            filteredChannels.subList(0, finalCount)
        }.also { channels ->
            Logger2.debug("total channels count: ${channels.size}")
        }
    }

    @AnyThread
    override fun clearMemoryCache2() {
        Logger2.debug(">> ChannelDataSource::clearCache()")
        // Only memory is cleared. The database and any references callers already hold are left
        // alone.
        channelCache.clear()
    }

    @WorkerThread
    override fun clearDb2(): Boolean {
        Logger2.debug(">> ChannelDataSource::clearDb()")
        // Message chunks of the channels in memory are reset, and observers notified, before the
        // database is cleared. The memory map itself stays filled.
        resetAllMessageChunks()
        return withDao(true, true) { db ->
            db.clear()
            true
        }
    }

    @AnyThread
    override fun getChannelsFromDb(): List<GroupChannel> {
        // Reads only the memory map, keeping the GroupChannel instances and dropping every other
        // channel type.
        return channelCache.values.mapNotNull { channel ->
            if (channel is GroupChannel) {
                channel
            } else {
                null
            }
        }
    }

    override fun getChannelUrlPairs(customTypes: List<String>): List<Pair<String, String>> {
        Logger2.debug(">> ChannelDataSource::loadChannelUrls(), customTypes: $customTypes")
        return withDao(emptyList()) { db ->
            db.getKeyValuePairs(customTypes)
        }
    }

    fun getChannelDb(): ChatDatabase {
        return db
    }

    @WorkerThread
    override fun getCachedChannels(): List<BaseChannel> {
        Logger2.debug(">> ChannelDataSource::loadAllChannelsWithoutMemCache()")
        // Reads straight from the DAO and bypasses channelCache, so the instances returned may
        // differ from the cached ones.
        return withDao(emptyList()) { db ->
            db.getAll()
        }
    }

    override fun updateTimestamps(messagePurgeOffset: Map<String, Long>) {
        Logger2.debug(">> ChannelDataSource::resetLastMessage(), messagePurgeOffset: $messagePurgeOffset")
        withDao(null) { db ->
            db.updateTimestamps(messagePurgeOffset)
        }
    }

    @WorkerThread
    override fun deleteChannels(
        channelUrls: List<String>,
        keepMemCache: Boolean
    ): Int {
        Logger2.debug(">> ChannelDataSource::deleteChannels() channel urls=$channelUrls, keepMemCache=$keepMemCache")
        val removedChannelUrls = mutableListOf<String>()

        for (channelUrl in channelUrls) {
            // keepMemCache looks each channel up without removing it. Otherwise removal also
            // resets its message chunk.
            val channel = if (keepMemCache) {
                getChannelFromCache(channelUrl)
            } else {
                removeChannelFromCache(channelUrl)
            }

            // Only URLs that resolved to a channel are passed on to the DAO.
            channel?.url?.let { removedChannelUrls.add(it) }
        }

        // When no URL was found, the DAO is not called and 0 is returned.
        return if (removedChannelUrls.isNotEmpty()) {
            withDao(0, false) { db ->
                db.countByIds(removedChannelUrls)
            }
        } else {
            0
        }
    }

    override fun getChannelFromDb(channelUrl: String): BaseChannel? {
        return loadChannelFromDb(channelUrl)
    }

    @WorkerThread
    override fun hasChannel(channelUrl: String): Boolean {
        // An empty URL is always false. Memory is checked first, so the DAO is queried only on a
        // memory miss.
        return channelUrl.isNotEmpty() && (channelCache.containsKey(channelUrl) || withDao(false) { db ->
            db.exists(channelUrl)
        })
    }

    override fun getChannelSyncInfo(channelUrl: String): GroupChannelSortData? {
        // Reads only the database. A missing row or a non-group channel gives null.
        val groupChannel = withDao(null) { db ->
            db.get(channelUrl)
        } as? GroupChannel
        return groupChannel?.let { GroupChannelSortData.fromGroupChannel(it) }
    }

    @WorkerThread
    override fun upsertChannels2(
        channels: List<BaseChannel>,
        channelUpsertType: UpsertType
    ): List<BaseChannel> {
        return lock.withLock {
            // Identity hash codes are logged to show which instances arrive, because cacheChannel
            // may replace them with cached ones.
            val identityHashCodes = channels.map { System.identityHashCode(it) }
            Logger2.debug(">> ChannelDataSource::upsertChannels() ${channels.size}, $identityHashCodes")

            val updatedChannels = mutableListOf<BaseChannel>()

            when (channelUpsertType) {
                UpsertType.MEMORY -> {
                    channels.forEach { channel ->
                        updatedChannels.add(cacheChannel(channel))
                    }
                }

                UpsertType.DB -> {
                    channels.forEach { channel ->
                        updatedChannels.add(
                            if (channelCache[channel.url] != null) {
                                cacheChannel(channel)
                            } else {
                                channel
                            }
                        )
                    }

                    // Only channels that are cacheable, in an initialized session, are passed to
                    // the DAO. The returned list still contains every channel, in input order.
                    withDao(true) { db ->
                        db.removeAll(updatedChannels.filter { channel ->
                            channel.isCacheable() && context.isInitialized
                        })
                    }
                }

                UpsertType.MEMORY_AND_DB -> {
                    channels.forEach { channel ->
                        updatedChannels.add(cacheChannel(channel))
                    }

                    withDao(true) { db ->
                        db.removeAll(updatedChannels.filter { channel ->
                            channel.isCacheable() && context.isInitialized
                        })
                    }
                }
            }

            updatedChannels
        }
    }

    fun loadChannelFromDb(channelUrl: String): BaseChannel? {
        return withDao(null) { db ->
            db.get(channelUrl)
        }
    }

    override fun removeChannelFromCache(channelUrl: String): BaseChannel? {
        // Returns the removed instance, or null if the URL was not cached. The chunk reset runs
        // through dispatchChannel on the removed object.
        return channelCache.remove(channelUrl)?.also { channel ->
            channel.dispatchChannel { it.resetMessageChunkDefault() }
        }
    }

    @WorkerThread
    override fun removeChannelsFromCache(channelUrls: List<String>) {
        Logger2.debug(">> ChannelDataSource::resetMessageChunk(). channels size: ${channelUrls.size}")

        val channelsToUpdate = mutableListOf<BaseChannel>()

        // URLs not in memory are ignored. Despite the name, the channels found stay in
        // channelCache.
        channelUrls.forEach { channelUrl ->
            val channel = channelCache[channelUrl]
            if (channel != null) {
                channelsToUpdate.add(channel)
            }
        }

        channelsToUpdate.forEach { channel ->
            channel.dispatchChannel {
                broadcaster.forEach { it.onChannelUpdated(channel) }
                it.resetMessageChunkDefault()
            }
        }

        upsertChannels2(channelsToUpdate)
    }

    @WorkerThread
    fun resetAllMessageChunks() {
        Logger2.debug(">> ChannelDataSource::resetAllMessageChunk()")

        // Takes a snapshot so iteration is not affected by concurrent changes to the map. Here
        // observers are notified before the dispatchChannel block that resets each chunk.
        val toBeCleared = channelCache.values.toList()

        toBeCleared.forEach { channel ->
            broadcaster.forEach { it.onChannelUpdated(channel) }
            channel.dispatchChannel {
                it.resetMessageChunkDefault()
            }
        }

        upsertChannels2(toBeCleared)
    }
}
