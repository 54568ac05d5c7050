/*
 * Declares the channel store, which spans an in-memory cache and a database, and lets
 * ChannelObserver listeners register through ListenerRegistry. Server JSON enters through
 * fetchChannels and fetchChannelList, and either may throw ChatException. Upserts take an
 * UpsertType that chooses memory, DB or both, and they default to both. Reads come either from
 * memory (getChannelFromCache, getAllChannelsFromCache) or from the database (getChannelsFromDb,
 * getChannelFromDb, loadChannels). Annotations mark which calls must run on a worker thread.
 */
package channel.cache

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import app.channel.broadcast.GroupChannelSortData
import app.core.ListenerRegistry
import chat.query.GroupChannelListQuery
import channel.BaseChannel
import channel.GroupChannel
import channel.RoomType
import com.google.gson.JsonObject
import exception.ChatException

interface ChannelDataSource : ListenerRegistry<ChannelObserver> {
    @WorkerThread
    fun hasChannel(url: String): Boolean

    // -------- ChannelCache --------

    @AnyThread
    @Throws(ChatException::class)
    fun fetchChannels(roomType: RoomType, json: JsonObject, useTransient: Boolean): BaseChannel

    /**
     * Returns a channel in cache, or null if not cached.
     */
    @AnyThread
    fun getChannelFromCache(url: String, useTransient: Boolean = true, create: Boolean = true): BaseChannel?

    @AnyThread
    @Throws(ChatException::class)
    fun fetchChannelList(roomType: RoomType, groupChannels: List<JsonObject>): List<BaseChannel>

    /**
     * Deletes the channels from the database, and from memory unless keepMemCache is true.
     */
    fun deleteChannels(urls: List<String>, keepMemCache: Boolean = false): Int

    /**
     * Merges a list of channels into cache.
     * Changes are applied to both memory and DB as necessary.
     */
    fun upsertChannels2(channels: List<BaseChannel>, upsertType: UpsertType = UpsertType.MEMORY_AND_DB): List<BaseChannel>

    /**
     * Single-channel form of upsertChannels2, which also writes to memory and DB unless told
     * otherwise.
     */
    fun upsertChannel2(channel: BaseChannel, upsertType: UpsertType = UpsertType.MEMORY_AND_DB): BaseChannel

    fun cacheChannel(channel: BaseChannel): BaseChannel

    fun removeChannelFromCache(url: String): BaseChannel?

    fun removeChannelsFromCache(urls: List<String>)

    /**
     * Clears only the memory store and returns nothing, while clearDb2 reports its outcome as a
     * Boolean.
     */
    fun clearMemoryCache2()

    fun clearDb2(): Boolean

    fun getAllChannelsFromCache(): List<BaseChannel>

    @WorkerThread
    fun loadChannels(query: GroupChannelListQuery, prevChannel: GroupChannel?): List<GroupChannel>

    fun getChannelsFromDb(): List<GroupChannel>

    @WorkerThread
    fun getChannelSyncInfo(url: String): GroupChannelSortData?

    fun getChannelFromDb(url: String): BaseChannel?

    @WorkerThread
    fun getChannelUrlPairs(channels: List<String>): List<Pair<String, String>>

    fun getCachedChannels(): List<BaseChannel>

    @WorkerThread
    fun updateTimestamps(map: Map<String, Long>)
}
