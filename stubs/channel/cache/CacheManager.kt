// A stand-in for a missing piece of the chat SDK copy, written from its callers: the local cache of the chat
// (channels, messages, users) with its channel and message syncs, as the channel manager and the collections use it.
package channel.cache

import android.content.Context
import app.channel.broadcast.ChannelCacheManager
import app.channel.broadcast.ChannelSyncManager
import app.channel.broadcast.ChannelSyncManager2
import app.handler.OpenChannelBaseHandler
import app.network.ServiceClient
import app.poll.events.PollUpdateEvent
import app.poll.events.PollVoteEvent
import app.query2.MessageListParams
import app.sendbird.DatabaseConfig
import app.stats.StatSender
import app.sync2.MessageDispatcher
import app.sync2.MessageSyncManager
import channel.BaseChannel
import channel.GroupChannel
import channel.RoomType
import chat.message.BaseMessage
import chat.message.NotificationStatus2
import chat.message.ReactionEvent
import chat.message.ThreadInfoUpdateEvent
import chat.query.GroupChannelListQuery
import com.google.gson.JsonObject
import context.SessionContext
import user.User2
import java.util.concurrent.atomic.AtomicBoolean

class CacheManager internal constructor(
    private val context: SessionContext,
    private val db: ChatDatabase,
    private val channelDataSource: LocalChannelCache,
    private val messageDataSource: MessageDataSource,
    private val userDataSource: UserDataSourceImpl,
    private val syncManager: ChannelSyncManager,
    val messageDispatcher: MessageSyncManager,
) : ChannelSyncManager2 by syncManager {
    /** Set while old messages are dropped to keep the database under its size limit; message syncs wait. */
    val reducingDbSize = AtomicBoolean(false)

    val cachedChannels: List<BaseChannel> get() = channelDataSource.getCachedChannels()

    val groupChannels: List<GroupChannel> get() = cachedChannels.filterIsInstance<GroupChannel>()

    val pendingMessages: List<BaseMessage> get() = messageDataSource.getPendingMessages()

    fun getSyncManager(): ChannelSyncManager2 = syncManager

    fun initDatabase(context: Context, config: DatabaseConfig) {
        db.create(context, config)
    }

    /** Loads the stored messages (the pending and failed ones to memory) and the stored channels. */
    fun loadFromDb(autoResendEnabled: Boolean) {
        messageDataSource.setWriteLocked(autoResendEnabled)
        channelDataSource.getChannelsFromDb().forEach { channelDataSource.cacheChannel(it) }
    }

    /** The channel syncs' state is kept by the sync manager's own preferences; a reload starts them anew. */
    fun loadChannelSettings() {
        syncManager.resetSync()
    }

    fun startChannelSync() = syncManager.startChannelSync(true)

    fun startMessageSync() = messageDispatcher.clearPending()

    fun stopSyncs() {
        syncManager.resetSync()
        messageDispatcher.cancel()
    }

    fun clearMemoryCache() {
        channelDataSource.clearMemoryCache2()
        messageDataSource.clearMemoryCache2()
        userDataSource.clearMemoryCache2()
    }

    fun clearDb(): Boolean =
        channelDataSource.clearDb2() and messageDataSource.clearDb2() and userDataSource.clearDb2()

    // channels

    fun hasChannel(channelUrl: String): Boolean = channelDataSource.hasChannel(channelUrl)

    fun getChannelFromCache(channelUrl: String): BaseChannel? = channelDataSource.getChannelFromCache(channelUrl)

    fun getCachedChannels(query: GroupChannelListQuery, oldest: GroupChannel?): List<GroupChannel> =
        channelDataSource.loadChannels(query, oldest)

    fun createOrUpdateChannel(type: RoomType, json: JsonObject, useTransient: Boolean): BaseChannel =
        channelDataSource.fetchChannels(type, json, useTransient)

    fun createOrUpdateChannels(type: RoomType, jsonList: List<JsonObject>): List<BaseChannel> =
        channelDataSource.fetchChannelList(type, jsonList)

    fun upsertChannel(channel: BaseChannel, upsertType: UpsertType = UpsertType.MEMORY_AND_DB): BaseChannel =
        channelDataSource.upsertChannel2(channel, upsertType)

    fun upsertChannels(channels: List<BaseChannel>, upsertType: UpsertType = UpsertType.MEMORY_AND_DB): List<BaseChannel> =
        channelDataSource.upsertChannels2(channels, upsertType)

    /** Drops the channel with its messages and its message sync. */
    fun deleteChannel(channelUrl: String, isChatNotification: Boolean = false): Int {
        messageDispatcher.deleteMessageIds(listOf(channelUrl))
        messageDataSource.clearMemoryCacheFor(listOf(channelUrl))
        return channelDataSource.deleteChannels(listOf(channelUrl))
    }

    /** Stops the message syncs of the channels (their collections are gone). */
    fun deleteMessageIds(channelUrls: Collection<String>) = messageDispatcher.deleteMessageIds(channelUrls)

    fun updatePurgeOffsets(offsets: Map<String, Long>) {
        channelDataSource.updateTimestamps(offsets)
        messageDataSource.updateMessagesTs(offsets.toList())
    }

    // messages

    fun getMessages(timestamp: Long, channel: BaseChannel, params: MessageListParams, inclusive: Boolean): List<BaseMessage> =
        messageDataSource.getMessagesSince(timestamp, channel, params, inclusive)

    fun upsertMessages(channel: BaseChannel, messages: List<BaseMessage>): MessageUpsertResult {
        val (savedToDb, results) = messageDataSource.checkGapAndUpsert(channel, messages)
        return MessageUpsertResult(savedToDb, results)
    }

    fun cacheMessages(channel: BaseChannel, messages: List<BaseMessage>): MessageUpsertResult = upsertMessages(channel, messages)

    fun upsertMessages2(messages: List<BaseMessage>): List<ChannelEvent> = messageDataSource.upsertMessages2(messages)

    fun deleteMessagesByIds(channelUrl: String, messageIds: List<Long>): Int = messageDataSource.deleteMessagesByIds(channelUrl, messageIds)

    /** Deletes the channel's cached messages older than [timestamp]. */
    fun deleteMessagesBefore(channelUrl: String, timestamp: Long): Int = messageDataSource.updateMessagesTs(listOf(channelUrl to timestamp))

    fun updateMessageStatus(channelUrl: String, timestamp: Long, status: NotificationStatus2): Boolean =
        messageDataSource.updateMessageStatus(channelUrl, timestamp, status)

    fun updatePoll(channelUrl: String, event: PollUpdateEvent) = messageDataSource.applyMessageEvent(channelUrl, event)

    fun updatePollVote(channelUrl: String, event: PollVoteEvent) = messageDataSource.applyMessagePatch(channelUrl, event)

    fun updateReaction(channelUrl: String, event: ReactionEvent): BaseMessage? = messageDataSource.getMessageByKey(channelUrl, event)

    fun updateThreadInfo(channelUrl: String, event: ThreadInfoUpdateEvent): BaseMessage? = messageDataSource.getMessageOfType(channelUrl, event)

    // users

    fun findUser(channelUrl: String, userId: String): User2? = userDataSource.getUserFromCache(userId)

    fun upsertUsers(params: List<UserCacheParams>, upsertType: UpsertType): List<User2> = userDataSource.upsertUsers2(params, upsertType)

    fun upsertUserCache(params: List<UserCacheParams>, upsertType: UpsertType): List<User2> = userDataSource.updateUsers2(params, upsertType)

    fun deleteUsers(userIds: List<String>): List<User2> = userDataSource.removeUsersFromCache(userIds)

    companion object {
        fun create(
            context: SessionContext,
            requestQueue: ServiceClient,
            channelManager: ChannelCacheManager,
            db: ChatDatabase,
            statSender: StatSender,
            notifyOpenChannelHandlers: ((OpenChannelBaseHandler) -> Unit) -> Unit,
        ): CacheManager {
            val channels = LocalChannelCache(context, db, channelManager::getOrCreateChannelInstance)
            return CacheManager(
                context, db, channels, MessageDataSource(context, db), UserDataSourceImpl(context, db),
                ChannelSyncManager(context, channelManager, channels, statSender),
                MessageSyncManager(context, channelManager, statSender),
            )
        }
    }
}
