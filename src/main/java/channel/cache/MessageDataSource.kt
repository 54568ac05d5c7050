/*
 * Keeps per-channel in-memory lists of pending and failed messages next to a database store
 * reached through MessageDao. The memory side is filled from the database by
 * LoadLocalMessagesTask, which setWriteLocked starts. It is updated by updateMemoryCache, which
 * sends each incoming message through toMessageChange to move it between the lists and label its
 * status transition as a ChannelEvent, and it is read back as copied lists. Every read and write
 * of the two maps happens while lock is held. Each database method wraps one DAO call in withDao,
 * mostly through a private companion helper, so most public methods are a log line plus one
 * delegation.
 */
package channel.cache

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import app.database.MessageDao
import app.poll.events.Poll
import app.poll.events.PollUpdateEvent
import app.poll.events.PollVoteEvent
import app.query2.MessageListParams
import chat.message.BaseMessage
import chat.message.NotificationStatus2
import chat.message.ReactionEvent
import chat.message.SendingStatus
import chat.message.ThreadInfoUpdateEvent
import channel.BaseChannel
import context.SessionContext
import app.log.Logger
import app.log.Logger2
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * The getDatabase, getDao and getContext overrides hand the constructor values back to
 * BaseDataSource; getDao returns database.getMetaDao(), and getContext supplies the hasNoUser flag
 * used by isDbDisabled.
 */
internal class MessageDataSource(
    private val context: SessionContext,
    private val database: ChatDatabase
) : BaseDataSource<MessageDao>(context, database), MessageDataSource2 {
    // Fills the pending and failed memory caches from the local database.
    class LoadLocalMessagesTask(
        private val autoResendEnabled: Boolean,
        private val dataSource: MessageDataSource
    ) : BaseDataSource.DbTask<MessageDao> {
        /**
         * Each message is added under its own lock acquisition, so readers may see the cache
         * partly filled while the load runs. Messages are appended with no requestId check, so
         * loading again without clearing the maps adds second copies.
         */
        override fun execute(dbClient: MessageDao): Void? {
            // Results of listByFlag(autoResendEnabled) go into pendingMessages whatever their own
            // sendingStatus is, keyed by channelUrl; getOrPut creates a channel's list on its
            // first message.
            dbClient.listByFlag(autoResendEnabled).forEach { message ->
                dataSource.lock.withLock {
                    dataSource.pendingMessages.getOrPut(message.channelUrl) {
                        mutableListOf()
                    }.add(message)
                }
            }

            // Results of listAll go into failedMessages the same way, again without looking at
            // sendingStatus.
            dbClient.listAll().forEach { message ->
                dataSource.lock.withLock {
                    dataSource.failedMessages.getOrPut(message.channelUrl) {
                        mutableListOf()
                    }.add(message)
                }
            }

            Logger.e("load all local messages finished()")

            // The nullable Void return only satisfies the DbTask signature; the task's effect is
            // the filled maps.
            return null
        }
    }

    /**
     * Lists keyed by channel URL, in insertion order; readers get copies, never these lists.
     */
    private val pendingMessages = mutableMapOf<String, MutableList<BaseMessage>>()
    /**
     * Filled like pendingMessages; addToMemoryCache puts only FAILED messages here, while the load
     * task adds every listAll result.
     */
    private val failedMessages = mutableMapOf<String, MutableList<BaseMessage>>()

    /**
     * Guards both maps. findExistingMessage, findFailedMessage, removeMatchingMessage and
     * addToMemoryCache take no lock themselves, and each of their calls in this class is made with
     * lock already held.
     */
    private val lock = ReentrantLock()

    override fun getDatabase(): ChatDatabase = database

    override fun getDao(): MessageDao? = database.getMetaDao()

    override fun getContext(): SessionContext = context

    @WorkerThread
    fun filterResults(
        messages: List<BaseMessage>,
        filterEnabled: Boolean = true,
        channelEvents: List<ChannelEvent>? = null
    ): List<ChannelEvent> {
        // Example: one never-cached PENDING message plus one never-cached SUCCEEDED message give
        // PENDING_CREATED and NOTHING, and only the first event is kept.
        return updateMemoryCache(messages).filter {
            it.changeType != ChannelEvent.ChangeType.NOTHING
        }
    }

    fun updateMemoryCache(messages: List<BaseMessage>): List<ChannelEvent> {
        Logger.e(">> MessageDataSource::updateMemoryCache messages size: " + messages.size)
        // The lock is held for the whole batch, so each message's remove-then-add in
        // toMessageChange is atomic for readers. The result has one event per input, in input
        // order, NOTHING included.
        return lock.withLock {
            messages.map { message ->
                toMessageChange(message)
            }
        }
    }

    fun addToMemoryCache(message: BaseMessage) {
        // Only FAILED and PENDING are stored; any other status, such as SUCCEEDED, is not cached.
        // So once toMessageChange has removed the old copy, a succeeded message is gone from
        // memory. There is no duplicate check here; toMessageChange removes the prior copy first.
        when (message.sendingStatus) {
            SendingStatus.FAILED -> {
                val messages = failedMessages.getOrPut(message.channelUrl) {
                    mutableListOf()
                }
                messages.add(message)
            }

            SendingStatus.PENDING -> {
                val messages = pendingMessages.getOrPut(message.channelUrl) {
                    mutableListOf()
                }
                messages.add(message)
            }

            else -> {
            }
        }
    }

    @WorkerThread
    fun upsertDbCache2(
        channel: BaseChannel,
        messages: List<BaseMessage>
    ): Boolean {
        Logger.e(">> MessageDataSource::upsertDbCache(), isMessageCacheSupported: " + channel.isMessageCacheSupported)
        // Stays false without touching the DAO when there is no user or the channel does not
        // support message caching; otherwise it is whatever dao.hasAll returns for channel.url.
        var upsertResult = false
        if (isDbDisabled()) {
            return upsertResult
        }

        if (channel.isMessageCacheSupported) {
            upsertResult = withDao(false) { dao ->
                upsertMessagesInDb(channel, messages, dao)
            }
        }

        return upsertResult
    }

    fun findExistingMessage(message: BaseMessage): BaseMessage? {
        // Removes as well as finds. The pending list is searched first, and a match there returns
        // at once, so when the same requestId sits in both lists only the pending copy is removed.
        pendingMessages[message.channelUrl]?.let { list ->
            removeMatchingMessage(list, message.requestId)?.let {
                return it
            }
        }

        return findFailedMessage(message)
    }

    fun findFailedMessage(message: BaseMessage): BaseMessage? {
        // Removes and returns the first failed entry with the same requestId, or null when the
        // channel has no failed list or nothing matches.
        return failedMessages[message.channelUrl]?.let {
            removeMatchingMessage(it, message.requestId)
        }
    }

    fun removeMatchingMessage(
        list: MutableList<BaseMessage>,
        requestId: String?
    ): BaseMessage? {
        // The explicit iterator lets the match be removed mid-scan without a
        // ConcurrentModificationException. Only the first match is removed, and because nullable
        // values are compared with ==, a null requestId matches an entry whose requestId is null.
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val message = iterator.next()
            if (message.requestId == requestId) {
                iterator.remove()
                return message
            }
        }

        return null
    }

    // Replaces the cached copy of the message and reports how its sending status changed.
    fun toMessageChange(message: BaseMessage): ChannelEvent {
        // This lookup also removes the old copy from its list, so the two-step swap below needs
        // lock held by the caller.
        val messageCache = findExistingMessage(message)

        // The new copy is filed by its own status; for example, a cached FAILED message that
        // arrives as PENDING moves from the failed list to the pending list.
        addToMemoryCache(message)

        // Examples: cached PENDING and incoming SUCCEEDED give PENDING_TO_SUCCEEDED and leave
        // nothing cached. Cached FAILED and incoming FAILED give NOTHING, though the entry is
        // still replaced and moved to the end of the failed list.
        val changeType = if (messageCache != null) {
            when (messageCache.sendingStatus) {
                SendingStatus.FAILED -> {
                    when (message.sendingStatus) {
                        SendingStatus.PENDING -> {
                            ChannelEvent.ChangeType.FAILED_TO_PENDING
                        }
                        SendingStatus.SUCCEEDED -> {
                            ChannelEvent.ChangeType.FAILED_TO_SUCCEEDED
                        }
                        else -> {
                            ChannelEvent.ChangeType.NOTHING
                        }
                    }
                }

                SendingStatus.PENDING -> {
                    when (message.sendingStatus) {
                        SendingStatus.SUCCEEDED -> {
                            ChannelEvent.ChangeType.PENDING_TO_SUCCEEDED
                        }
                        SendingStatus.FAILED -> {
                            ChannelEvent.ChangeType.PENDING_TO_FAILED
                        }
                        else -> {
                            ChannelEvent.ChangeType.NOTHING
                        }
                    }
                }

                else -> {
                    ChannelEvent.ChangeType.NOTHING
                }
            }
        } else {
            // Without a cached copy, only a PENDING message counts as created; an uncached FAILED
            // message yields NOTHING even though addToMemoryCache has just stored it.
            if (message.sendingStatus == SendingStatus.PENDING) {
                ChannelEvent.ChangeType.PENDING_CREATED
            } else {
                ChannelEvent.ChangeType.NOTHING
            }
        }

        // Carries the removed previous copy, which is null when none was cached, next to the new
        // message.
        return ChannelEvent(messageCache, message, changeType)
    }

    override fun getMessageByRequestId(
        channelUrl: String,
        requestId: String
    ): BaseMessage? {
        Logger.e(">> MessageDataSource::getPendingMessage(). channelUrl: $channelUrl, requestId: $requestId")
        var messageCache: BaseMessage? = null

        // Looks only at the pending list and leaves it unchanged, so a failed message with this
        // requestId is not returned; the result is null when the channel has no pending list.
        lock.withLock {
            pendingMessages[channelUrl]?.run {
                messageCache = firstOrNull { it.requestId == requestId }
            }
        }

        return messageCache
    }

    fun isDbDisabled(): Boolean {
        // When true, upsertDbCache2 writes nothing and getPendingMessages, getLatestMessages and
        // getChannelMessages return empty lists.
        return getContext().hasNoUser
    }

    @WorkerThread
    override fun countMessages(
        channelUrl: String,
        sendingStatus: SendingStatus?
    ): Int {
        // The count comes from dao.countRows; a null sendingStatus is passed on to the DAO
        // unchanged.
        val count: Int = withDao(0) { dao ->
            countMessagesInDb(channelUrl, sendingStatus, dao)
        }
        Logger.e(">> MessageDataSource::getMessageCount(). channelUrl: $channelUrl, sendingStatus: $sendingStatus, count: $count")
        return count
    }

    @WorkerThread
    override fun getMessageOfType(
        channelUrl: String,
        event: ThreadInfoUpdateEvent
    ): BaseMessage? {
        Logger.e(">> MessageDataSource::updateThreadInfo()")
        // Non-null only when the event changed a stored message, as decided in
        // applyThreadInfoEvent.
        val message: BaseMessage? = withDao(null) { dao ->
            applyThreadInfoEvent(channelUrl, event, dao)
        }
        return message
    }

    override fun applyMessagePatch(
        channelUrl: String,
        pollVoteEvent: PollVoteEvent
    ) {
        Logger.e(">> MessageDataSource::updatePollVoteEventToMessage(). channelUrl: $channelUrl, pollVoteEvent: $pollVoteEvent")

        // Hands the event to dao.upsertRecord and returns nothing to the caller.
        withDao(null) { dao ->
            applyPollVoteEvent(channelUrl, pollVoteEvent, dao)
        }
    }

    @WorkerThread
    override fun updateMessagesTs(channelUrlsToOffset: List<Pair<String, Long>>): Int {
        Logger.e(">> MessageDataSource::deleteMessagesBefore(), channelUrlsToOffset = $channelUrlsToOffset")
        // Forwards the channel and offset pairs to dao.updateBatch and returns its Int.
        val count: Int = withDao(0, false) { dao ->
            deleteMessagesBeforeInDb(channelUrlsToOffset, dao)
        }
        return count
    }

    override fun clearMemoryCacheFor(channelUrls: List<String>) {
        Logger.e(">> MessageDataSource::clearMemoryCache(), channels: ${channelUrls.size}")
        // Both maps lose each listed channel under one lock hold; URLs with no entry are ignored.
        lock.withLock {
            channelUrls.forEach { channelUrl ->
                pendingMessages.remove(channelUrl)
                failedMessages.remove(channelUrl)
            }
        }
    }

    @WorkerThread
    override fun getCountAndLastTs(
        channelUrls: List<String>,
        sendingStatus: SendingStatus?
    ): Pair<Int, Long> {
        Logger.e(">> MessageDataSource::deleteMessagesOfChannels(): ${channelUrls.size}, sendingStatus: $sendingStatus")
        // Memory is cleared before the database call, so these channels' memory entries are gone
        // whatever the DAO step then returns.
        clearMemoryCacheFor(channelUrls)

        // The pair is the one returned by dao.getCounts for these channels and status.
        return withDao(0 to 0L, false) { dao ->
            deleteChannelMessagesInDb(channelUrls, sendingStatus, dao)
        }
    }

    override fun applyMessageEvent(
        channelUrl: String,
        pollUpdateEvent: PollUpdateEvent
    ) {
        Logger.e(">> MessageDataSource::updatePollUpdateEventToMessage(). channelUrl: $channelUrl, pollUpdateEvent: $pollUpdateEvent")
        withDao(null) { dao ->
            applyPollUpdateEvent(channelUrl, pollUpdateEvent, dao)
        }
    }

    @AnyThread
    override fun clearMemoryCache2() {
        Logger.e(">> MessageDataSource::clearMemoryCache()")
        // Clearing both maps under one lock hold means no reader sees one map cleared and the
        // other still full.
        lock.withLock {
            failedMessages.clear()
            pendingMessages.clear()
        }
    }

    @WorkerThread
    override fun clearDb2(): Boolean {
        Logger.e(">> MessageDataSource::clearDb()")
        // clearAllMessages yields true once dao.clear returns; it catches nothing.
        return withDao(true, true) { dao ->
            clearAllMessages(dao)
        }
    }

    @WorkerThread
    override fun setWriteLocked(autoResendEnabled: Boolean) {
        Logger.e(">> MessageDataSource::loadAllLocalMessages() autoResendEnabled=$autoResendEnabled")
        // The maps are not cleared first, so loaded messages are appended to whatever is already
        // cached.
        withDao(null, LoadLocalMessagesTask(autoResendEnabled, this))
    }

    @AnyThread
    override fun getPendingMessages(): List<BaseMessage> {
        Logger.e(">> MessageDataSource::loadAllPendingMessages()")
        // An empty list comes back when there is no user, even if the maps still hold entries.
        if (isDbDisabled()) {
            return emptyList()
        }

        return lock.withLock {
            // Builds one new list across channels; channels follow the map's insertion order,
            // since mutableMapOf gives a LinkedHashMap, and each channel keeps its own order.
            pendingMessages.values.flatten()
        }
    }

    @AnyThread
    override fun getLatestMessages(channel: BaseChannel): List<BaseMessage> {
        Logger.e(">> MessageDataSource::loadFailedMessages() channel: " + channel.url)
        if (isDbDisabled()) {
            return emptyList()
        }

        lock.withLock {
            // Reads the failed list, not the pending one; toList gives a snapshot, so later cache
            // changes do not show up in the result.
            val failedMessages = failedMessages[channel.url]
            return failedMessages?.toList() ?: emptyList()
        }
    }

    @AnyThread
    override fun getChannelMessages(channel: BaseChannel): List<BaseMessage> {
        Logger.e(">> MessageDataSource::loadPendingMessages(). channel: ${channel.url}")
        if (isDbDisabled()) {
            return emptyList()
        }

        lock.withLock {
            // Reads the pending list; the copy is made inside the lock, and returning from within
            // withLock still releases it.
            val pendingMessages = pendingMessages[channel.url]
            return pendingMessages?.toList() ?: emptyList()
        }
    }

    @WorkerThread
    override fun getMessageByKey(
        channelUrl: String,
        event: ReactionEvent
    ): BaseMessage? {
        Logger.e(">> MessageDataSource::updateReaction()")
        // Non-null only when the reaction changed a stored message, as decided in
        // applyReactionEvent.
        val message: BaseMessage? = withDao(null) { dao ->
            applyReactionEvent(channelUrl, event, dao)
        }
        return message
    }

    override fun hasMessages(): Boolean {
        // True only when dao.purge finishes without throwing.
        val isDbEmpty: Boolean = withDao(false, false) { dao ->
            tryClearDb(dao)
        }
        return isDbEmpty
    }

    @WorkerThread
    override fun updateMessageStatus(
        channelUrl: String,
        timestamp: Long,
        messageStatus: NotificationStatus2
    ): Boolean {
        Logger.e(">> MessageDataSource::updateAllNotificationMessageStatusBefore(), channelUrl=" + channelUrl + ", timestamp = " + timestamp)
        // The Boolean is the result of dao.existsAt.
        val count: Boolean = withDao(false) { dao ->
            updateMessageStatusInDb(channelUrl, timestamp, messageStatus, dao)
        }
        return count
    }

    @WorkerThread
    override fun upsertMessages2(autoResendMessages: List<BaseMessage>): List<ChannelEvent> {
        Logger.e(">> messages size: " + autoResendMessages.size)
        // Copies are changed, never the inputs, and copies that come back null are dropped.
        // Example: three inputs with one null copy leave two FAILED copies, both with
        // autoResendRegistered set to false.
        val failedMessages = autoResendMessages
            .mapNotNull { message -> BaseMessage.copy(message) }
            .map {
                it.apply {
                    sendingStatus = SendingStatus.FAILED
                    autoResendRegistered = false
                }
            }

        // Grouping gives each channel a single dao.hasAll call in saveMessagesPerChannel.
        val messagesPerChannel = failedMessages
            .groupBy { it.channelUrl }

 withDao(true, false) { dao ->
            saveMessagesPerChannel(messagesPerChannel, dao)
        }

        // Unlike checkGapAndUpsert, NOTHING events are not filtered out. A copy whose requestId
        // was pending yields PENDING_TO_FAILED and moves to the failed list.
        return updateMemoryCache(failedMessages)
    }

    @WorkerThread
    override fun deleteMessagesByIds(channelUrl: String, messageIds: List<Long>): Int {
        Logger.e(">> MessageDataSource::deleteAllByIds(). ids: ${messageIds.size}")
        // The count is dao.deleteByIds's result for this channel.
        val count: Int = withDao(0, false) { dao ->
            deleteMessagesByIdsInDb(channelUrl, messageIds, dao)
        }
        return count
    }

    @WorkerThread
    override fun applyMessageSyncItems(channelUrl: String, polls: List<Poll>) {
        Logger.e(">> MessageDataSource::updatePollToMessage(). channelUrl: $channelUrl, polls: $polls")
        // The poll list goes to dao.saveItems in a single call.
        withDao(null) { dao ->
            replacePollsInDb(channelUrl, polls, dao)
        }
    }

    @WorkerThread
    override fun getMessageByTs(
        channelUrl: String,
        messageId: Long,
        shouldJoinUserTable: Boolean
    ): BaseMessage? {
        Logger.e(">> MessageDataSource::BaseMessage(), channelUrl: $channelUrl, messageId = $messageId, shouldJoinUserTable = $shouldJoinUserTable")
        // The shouldJoinUserTable flag is passed through to dao.findEntry unchanged.
        val message: BaseMessage? = withDao(null) { dao ->
            loadMessageFromDb(channelUrl, messageId, shouldJoinUserTable, dao)
        }

        return message
    }

    @WorkerThread
    override fun getMessagesSince(
        ts: Long,
        channel: BaseChannel,
        params: MessageListParams,
        shouldJoinUserTable: Boolean
    ): List<BaseMessage> {
        Logger.e(">> MessageDataSource::loadMessages(). ts: $ts, channel: ${channel.url}, params: $params, shouldJoinUserTable: $shouldJoinUserTable")
        // ts, channel, params and the join flag are passed straight to dao.queryRange.
        val messages: List<BaseMessage> = withDao(emptyList()) { dao ->
            loadMessagesFromDb(ts, channel, params, shouldJoinUserTable, dao)
        }
        return messages
    }

    @WorkerThread
    override fun findMissingIds(channel: BaseChannel, failedMessages: List<BaseMessage>): List<String> {
        Logger.e(">> MessageDataSource::removeFailedMessages() channel: " + channel.url +
                ", failed messages size: " + failedMessages.size)
        // The DAO result is discarded, and the memory step below runs in either case.
        withDao(emptyList(), false) { dao ->
            removeFailedMessagesFromDb(channel, failedMessages, dao)
        }

        // Only messages found in the failed cache contribute, and each found entry is removed.
        // Example: three messages given, two cached, returns those two requestIds and leaves
        // neither in memory.
        lock.withLock {
            val requestIds = mutableListOf<String>()
            failedMessages.forEach { message ->
                findFailedMessage(message)?.requestId?.let {
                    requestIds.add(it)
                }
            }

            return requestIds
        }
    }

    @WorkerThread
    override fun deleteMessage(message: BaseMessage) {
        Logger.e(">> MessageDataSource::cancelMessage(), requestId = " + message.requestId)
        // The message goes to dao.listFlags as a one-element list, and the result is discarded.
        withDao(emptyList(), false) { dao ->
            deleteMessageFromDb(message, dao)
        }

        lock.withLock {
            // Called only for its side effect: it removes the pending copy, or if there is none
            // the failed copy.
            findExistingMessage(message)
        }
    }

    @WorkerThread
    override fun checkGapAndUpsert(
        channel: BaseChannel,
        messages: List<BaseMessage>
    ): Pair<Boolean, List<ChannelEvent>> {
        Logger.e(">> MessageDataSource::upsertMessages(), isMessageCacheSupported: ${channel.isMessageCacheSupported}")
        // The database is written first; the memory update below runs even when this write was
        // skipped and returned false.
        val dbUpserted = upsertDbCache2(channel, messages)
        // Unlike upsertMessages2, only events other than NOTHING come back.
        val messageChanges = filterResults(messages)

        return dbUpserted to messageChanges
    }

    companion object {
        private fun removeFailedMessagesFromDb(
            channel: BaseChannel,
            failedMessages: List<BaseMessage>,
            dao: MessageDao
        ): List<String> {
            // The companion helpers keep no state; each one returns its DAO result unchanged.
            return dao.listNames(channel, failedMessages)
        }

        private fun deleteMessageFromDb(
            message: BaseMessage,
            dao: MessageDao
        ): List<Boolean> {
            return dao.listFlags(message.channelUrl, listOf(message))
        }

        private fun loadMessageFromDb(
            channelUrl: String,
            messageId: Long,
            shouldJoinUserTable: Boolean,
            dao: MessageDao
        ): BaseMessage? {
            return dao.findEntry(channelUrl, messageId, shouldJoinUserTable)
        }

        private fun saveMessagesPerChannel(
            messagesPerChannel: Map<String, List<BaseMessage>>,
            dao: MessageDao
        ) {
            // The result of each channel's dao.hasAll is ignored here.
            messagesPerChannel.forEach { (channelUrl, messages) ->
                dao.hasAll(channelUrl, messages)
            }
        }

        private fun updateMessageStatusInDb(
            channelUrl: String,
            timestamp: Long,
            messageStatus: NotificationStatus2,
            dao: MessageDao
        ): Boolean {
            return dao.existsAt(channelUrl, timestamp, messageStatus)
        }

        private fun tryClearDb(dao: MessageDao): Boolean {
            // Any Throwable from purge is logged through Logger2 and turned into false instead of
            // being thrown.
            return try {
                dao.purge()

                true
            } catch (e: Throwable) {
                Logger2.log(e)

                false
            }
        }

        private fun loadMessagesFromDb(
            ts: Long,
            channel: BaseChannel,
            params: MessageListParams,
            shouldJoinUserTable: Boolean,
            dao: MessageDao
        ): List<BaseMessage> {
            return dao.queryRange(ts, channel, params, shouldJoinUserTable)
        }

        private fun deleteMessagesByIdsInDb(
            channelUrl: String,
            messageIds: List<Long>,
            dao: MessageDao
        ): Int {
            return dao.deleteByIds(channelUrl, messageIds)
        }

        private fun deleteMessagesBeforeInDb(
            channelUrlsToOffset: List<Pair<String, Long>>,
            dao: MessageDao
        ): Int {
            return dao.updateBatch(channelUrlsToOffset)
        }

        private fun deleteChannelMessagesInDb(
            channelUrls: List<String>,
            sendingStatus: SendingStatus?,
            dao: MessageDao
        ): Pair<Int, Long> {
            return dao.getCounts(channelUrls, sendingStatus)
        }

        private fun countMessagesInDb(
            channelUrl: String,
            sendingStatus: SendingStatus?,
            dao: MessageDao
        ): Int {
            return dao.countRows(channelUrl, sendingStatus)
        }

        private fun clearAllMessages(dao: MessageDao): Boolean {
            dao.clear()
            return true
        }

        private fun applyReactionEvent(
            channelUrl: String,
            event: ReactionEvent,
            dao: MessageDao
        ): BaseMessage? {
            // The loaded message is changed in place; it is written back and returned only when
            // applyReactionEvent reports a change, and null covers both no stored message and no
            // change.
            val existing = dao.findEntry(channelUrl, event.messageId)
            val updated = existing?.applyReactionEvent(event) == true
            if (existing != null && updated) {
                dao.insertEntry(channelUrl, existing)
                return existing
            }

            return null
        }

        private fun applyPollVoteEvent(
            channelUrl: String,
            pollVoteEvent: PollVoteEvent,
            dao: MessageDao
        ) {
            dao.upsertRecord(channelUrl, pollVoteEvent)
        }

        private fun applyPollUpdateEvent(
            channelUrl: String,
            pollUpdateEvent: PollUpdateEvent,
            dao: MessageDao
        ) {
            dao.saveState(channelUrl, pollUpdateEvent)
        }

        private fun replacePollsInDb(
            channelUrl: String,
            polls: List<Poll>,
            dao: MessageDao
        ) {
            dao.saveItems(channelUrl, polls)
        }

        private fun applyThreadInfoEvent(
            channelUrl: String,
            event: ThreadInfoUpdateEvent,
            dao: MessageDao
        ): BaseMessage? {
            // Same flow as applyReactionEvent: write back and return only when
            // applyThreadInfoUpdate reports a change.
            val existing = dao.findEntry(channelUrl, event.messageId)
            val updated = existing?.applyThreadInfoUpdate(event) == true
            if (existing != null && updated) {
                dao.insertEntry(channelUrl, existing)
                return existing
            }

            return null
        }

        private fun upsertMessagesInDb(
            channel: BaseChannel,
            messages: List<BaseMessage>,
            dao: MessageDao
        ): Boolean {
            // The result of this single dao.hasAll call becomes upsertDbCache2's return value.
            return dao.hasAll(channel.url, messages)
        }
    }
}
