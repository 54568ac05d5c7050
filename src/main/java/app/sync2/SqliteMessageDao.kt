/*
 * Stores chat messages in the SQLite table sendbird_message_table and reads them back; each row
 * keeps indexed columns next to a serialized_data blob of the whole message. Writes go through the
 * writer database inside runInTransaction, and list reads go through the reader. Rows are built by
 * toContentValues and decoded by Cursor.readMessage. Queries are built with SQLiteQueryBuilder:
 * newStatusQuery always starts the where clause with a sending_status condition, and later steps
 * only append " AND ..." pieces, so it has to be called first. Upserts drop any unsent local copy
 * with the same request_id, then insert, and fall back to an update guarded by updated_at.
 */
package app.sync2

import channel.cache.runInTransaction
import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.util.Log
import channel.cache.ContentValuesWriter
import channel.cache.EmptySyncRange
import channel.cache.SyncRange
import channel.cache.ChannelQueryHelper
import channel.BaseChannel
import channel.FeedChannel
import channel.GroupChannel
import channel.MessageSource
import channel.dispatchChannel
import app.database.BaseDao
import app.database.MessageDao
import app.log.LogCategory
import app.log.Logger
import app.log.Logger2
import chat.message.AdminMessage
import chat.message.BaseMessage
import chat.message.FileMessage2
import chat.message.MultipleFilesMessage
import chat.message.NotificationStatus2
import chat.message.ReplyType
import chat.message.SendingStatus
import chat.message.UserMessage
import app.poll.events.Poll
import app.poll.events.PollUpdateEvent
import app.poll.events.PollVoteEvent
import app.query2.MessageListParams
import app.db.ColumnSets
import user.Member
import user.RestrictedUser
import user.User2
import user.Sender
import java.util.ArrayList
import kotlin.reflect.KClass

/**
 * Message DAO over two handles: writer for every insert, update, delete and VACUUM, reader for the
 * builder queries in queryMessages and deleteByChannelAndStatus.
 */
internal class SqliteMessageDao(
    writer: SQLiteDatabase,
    reader: SQLiteDatabase,
) : BaseDao<BaseMessage>(writer, reader), MessageDao {
    /**
     * Looks up one message by channel and id. With withSender the user table is LEFT OUTER JOINed,
     * so a message whose sender has no user row still comes back.
     */
    override fun findEntry(channelUrl: String, messageId: Long, withSender: Boolean): BaseMessage? {
        Logger.i(LogCategory.DB, ">> MessageDaoImpl::getMessage()")
        return query2(
            if (withSender) "sendbird_message_table LEFT OUTER JOIN sendbird_user_table ON sendbird_message_table.sender_user_id = sendbird_user_table.user_id" else "sendbird_message_table",
            if (withSender) ColumnSets.joinedColumns else ColumnSets.dataColumns,
            "channel_url = ? AND message_id = ?",
            arrayOf(channelUrl, messageId.toString()),
            null,
        )?.use {
            // An empty result reports isAfterLast, so no row gives null; otherwise the cursor is
            // moved onto the first row before decoding.
            if (it.isAfterLast) null else {
                it.moveToFirst()
                it.readMessage(withSender)
            }
        }
    }

    /**
     * Returns every PENDING message in all channels (the status query gets no channel URL), oldest
     * first, with no limit.
     */
    override fun listAll(): List<BaseMessage> {
        Logger.i(LogCategory.DB, "loadAllPendingMessages")
        return newStatusQuery(null, SendingStatus.PENDING).queryMessages("created_at ASC", -1)
    }

    /**
     * Same as listAll but for FAILED messages, oldest first, unlimited.
     */
    fun listByFlag(): List<BaseMessage> {
        Logger.i(LogCategory.DB, "loadAllFailedMessages")
        return newStatusQuery(null, SendingStatus.FAILED).queryMessages(orderBy = "created_at ASC", limit = -1)
    }

    /**
     * Deletes each id in its own statement and sums the affected rows. For example, ids [5, 6, 7]
     * where only 5 and 7 exist return 2. An empty list returns 0 without opening a transaction.
     */
    override fun deleteByIds(channelUrl: String, messageIds: List<Long>): Int {
        Logger.i(LogCategory.DB, ">> MessageDaoImpl::deleteAllByIds(), url: $channelUrl, size=${messageIds.size}")
        return if (messageIds.isEmpty()) 0 else writer.runInTransaction {
            messageIds
                .fold(0) { acc, messageId ->
                    delete("sendbird_message_table", "channel_url = ? AND message_id = ?", arrayOf(channelUrl, messageId.toString()))
                        .also { affectedRows -> Logger.i(LogCategory.DB, "deleteAllByIds(). [$messageId] affectedRows : $affectedRows") } + acc
                }
        }
    }

    /**
     * Upserts every message through insertEntry and returns true. Returns false only when the list
     * is empty, in which case nothing is written.
     */
    override fun hasAll(channelUrl: String, messages: List<BaseMessage>): Boolean {
        if (messages.isEmpty()) {
            return false
        }

        Logger.i(LogCategory.DB, ">> MessageDaoImpl::upsertAll() count: ${messages.size}")
        return writer.runInTransaction {
            messages.forEach { insertEntry(channelUrl, it) }
            true
        }
    }

    /**
     * Deletes, for each (channel URL, timestamp) pair, the messages created at or before that
     * timestamp. It returns the total number of rows removed, or 0 for an empty list.
     */
    override fun updateBatch(channelUrlsToOffset: List<Pair<String, Long>>): Int {
        Logger.i(LogCategory.DB, "deleteAllBefore in channelUrlsToOffset: $channelUrlsToOffset")
        if (channelUrlsToOffset.isEmpty()) {
            return 0
        }

        // Builds one OR-joined clause with the URL escaped as an SQL literal and the Long inlined.
        // For example, [("a", 100), ("b", 200)] gives "(channel_url = 'a' AND created_at <= 100)
        // OR (channel_url = 'b' AND created_at <= 200)".
        val whereClause = channelUrlsToOffset.joinToString(" OR ") { "(channel_url = ${DatabaseUtils.sqlEscapeString(it.first)} AND created_at <= ${it.second})" }
        return writer.runInTransaction {
            delete("sendbird_message_table", whereClause, null).also { affectedRows ->
                Logger.i(LogCategory.DB, "deleteAllBefore(). affectedRows: $affectedRows")
            }
        }
    }

    /**
     * Returns the number of rows changed. This is 0 when the message has no row or the stored row
     * has a larger updated_at, so an older copy never replaces a newer one.
     */
    fun updateMessage(channelUrl: String, message: BaseMessage): Long {
        // Only rows that are not newer than the given message are overwritten.
        return update2(
            "sendbird_message_table",
            values = toContentValues(message),
            selection = "channel_url = ? AND updated_at <= ? AND message_id = ?",
            selectionArgs = arrayOf(channelUrl, message.updatedAt.toString(), "${message.messageId}"),
        ).toLong()
    }

    /**
     * Sets messageStatus on every SUCCEEDED message in the channel created before ts whose status
     * differs, writing each one back through updateMessage. Always returns true.
     */
    override fun existsAt(channelUrl: String, ts: Long, messageStatus: NotificationStatus2): Boolean {
        Logger.i(LogCategory.DB, "updateAllNotificationStatusBefore in channel: $channelUrl, ts: $ts, messageStatus: $messageStatus")
        return writer.runInTransaction {
            findUnnotifiedMessages(channelUrl, ts, messageStatus).forEach {
                it.notificationStatus = messageStatus
                updateMessage(channelUrl, it)
            }
            true
        }
    }

    /**
     * Upsert. The incoming message replaces any non-SUCCEEDED row with the same request_id, so a
     * pending or failed local copy gives way to the stored result.
     */
    override fun insertEntry(channelUrl: String, message: BaseMessage): Long {
        Logger.i(LogCategory.DB, ">> MessageDaoImpl::upsert() messageId:[${message.messageId}], requestId: [${message.requestId}]")
        val values = toContentValues(message)
        return writer.runInTransaction {
            // The boolean result is ignored; this call is made only to delete the unsent copy
            // before the insert.
            hasUnsentRequest(channelUrl, message)
            try {
                insert("sendbird_message_table", values)
            } catch (e: SQLException) {
                // If the insert throws, the row is updated instead, which still keeps the
                // updated_at guard.
                updateMessage(channelUrl, message)
            }
        }
    }

    /**
     * Deletes each FAILED message's row, matched by request_id, and returns the request ids whose
     * row was actually removed. Messages that are not FAILED are skipped and left out of the
     * result.
     */
    override fun listNames(channel: BaseChannel, messages: List<BaseMessage>): List<String> {
        Logger.i(LogCategory.DB, "deleteFailedMessages in channel: ${channel.url}, messages: ${messages.size}")
        return writer.runInTransaction {
            messages.filter { deleteFailedMessage(channel, it) }.map { it.requestId }
        }
    }

    override fun purge() {
        Logger.i(LogCategory.DB, ">> MessageDaoImpl::vacuum()")
        // Runs outside runInTransaction; SQLite refuses VACUUM inside an open transaction.
        writer.execSQL("VACUUM")
    }

    /**
     * Deletes the messages of each channel, optionally only those with sendingStatus, and returns
     * (rows deleted, serialized bytes deleted) summed over all channels. For example, two channels
     * yielding (3, 1200) and (1, 400) give (4, 1600).
     */
    override fun getCounts(channelUrls: List<String>, sendingStatus: SendingStatus?): Pair<Int, Long> {
        Logger.i(LogCategory.DB, ">> MessageDaoImpl::deleteAll(), channelUrl size=${channelUrls.size}, sendingStatus=$sendingStatus")
        return writer.runInTransaction {
            channelUrls.fold(0 to 0L) { (acc1, acc2), channelUrl ->
                val (affectedRows, affectedBytes) = deleteByChannelAndStatus(channelUrl, sendingStatus)
                (acc1 + affectedRows) to (acc2 + affectedBytes)
            }
        }
    }

    /**
     * Reconciles pending messages and returns the ones still PENDING afterwards. Each rewritten
     * copy goes through insertEntry, whose delete-by-request_id removes the original pending row,
     * so those messages drop out of the final listAll.
     */
    override fun listByFlag(autoResendEnabled: Boolean): List<BaseMessage> {
        Logger.i(LogCategory.DB, "deleteInvalidAndLoadAllPendingMessages. autoResendEnabled=$autoResendEnabled")
        return writer.runInTransaction {
            val pendingMessages = listAll()
            // Cutoff for auto-resend. For example, with now at 10_000 and a retention of 3_000, a
            // message created at 6_000 is expired and one created at 8_000 is not.
            val expiredBefore = System.currentTimeMillis() - ChannelQueryHelper.cacheRetentionMillis
            pendingMessages.forEach { message ->
                if (message.autoResendRegistered.not()) {
                    BaseMessage.copy(message)?.also { copiedMessage ->
                        copiedMessage.sendingStatus = SendingStatus.FAILED
                        copiedMessage.errorCode = 800180
                        insertEntry(message.channelUrl, copiedMessage)
                    }
                } else {
                    val expired = message.createdAt < expiredBefore
                    // A registered message stays pending only while auto-resend is enabled and it
                    // is not expired; otherwise it becomes FAILED and is unregistered.
                    if (autoResendEnabled.not() || expired) {
                        BaseMessage.copy(message)?.also { copiedMessage ->
                            copiedMessage.sendingStatus = SendingStatus.FAILED
                            copiedMessage.autoResendRegistered = false
                            insertEntry(message.channelUrl, copiedMessage)
                        }
                    }
                }
            }
            listAll()
        }
    }

    /**
     * Counts the channel's rows, restricted to one sending status when one is given; null counts
     * every status.
     */
    override fun countRows(channelUrl: String, sendingStatus: SendingStatus?): Int {
        Logger.i(LogCategory.DB, ">> MessageDaoImpl::count(). channelUrl: $channelUrl, sendingStatus: $sendingStatus")
        return if (sendingStatus == null) {
            arrayOf(channelUrl) to "channel_url = ?"
        } else {
            arrayOf(channelUrl, sendingStatus.value) to "channel_url = ? AND sending_status = ?"
        }.let { (args, whereClause) -> count2("sendbird_message_table", whereClause, args) }.also {
            Logger.i(LogCategory.DB, ">> MessageDaoImpl::count(). count: $it")
        }
    }

    /**
     * Loads SUCCEEDED messages around ts in ascending created_at order, combining up to three
     * queries. With ts = 1000, previous = 2 and next = 3, it runs next (> 1000, ASC, limit 3)
     * giving [1100, 1200, 1300], then equal (= 1000) prepended, then previous (< 1000, DESC, limit
     * 2) giving [900, 800] reversed to [800, 900] and prepended. The result is [800, 900, 1000,
     * 1100, 1200, 1300], and it is flipped when params.reverse is set.
     */
    override fun queryRange(ts: Long, channel: BaseChannel, params: MessageListParams, withSender: Boolean): List<BaseMessage> {
        Logger.i(LogCategory.DB, ">> MessageDaoImpl::loadMessages(), ts=$ts, channel: ${channel.url}, params: $params")
        val fetchedMessages = ArrayList<BaseMessage>()

        val nextResultSize = params.nextResultSize
        if (nextResultSize > 0) {
            val messageQuery = createListQuery(channel, params, withSender).apply {
                appendWhere(" AND ")
                appendWhere("created_at > $ts")
            }
            messageQuery.queryMessages("created_at ASC", nextResultSize, withSender).also {
                Logger.i(LogCategory.DB, ">> MessageDaoImpl::loadMessages(). nextResultSize: $nextResultSize, listSize: ${it.size}")
                fetchedMessages.addAll(it)
            }
        }

        // Rows exactly at ts are included when both directions are requested or when inclusive is
        // set. This query has no limit, so every message sharing that timestamp is returned.
        if ((params.previousResultSize > 0 && params.nextResultSize > 0) || params.inclusive) {
            val messageQuery = createListQuery(channel, params, withSender).apply {
                appendWhere(" AND ")
                appendWhere("created_at = $ts")
            }
            messageQuery.queryMessages("created_at ASC", -1, withSender).also {
                Logger.i(LogCategory.DB, ">> MessageDaoImpl::loadMessages(). equals listSize: ${it.size}")
                fetchedMessages.addAll(0, it)
            }
        }

        val prevResultSize = params.previousResultSize
        if (prevResultSize > 0) {
            val messageQuery = createListQuery(channel, params, withSender).apply {
                appendWhere(" AND ")
                appendWhere("created_at < $ts")
                (channel.dispatchChannel { groupChannel: GroupChannel -> groupChannel.messageOffsetTimestamp } ?: 0L).takeIf { it > 0 }?.also {
                    appendWhere(" AND ")
                    appendWhere("created_at > $it")
                }
            }
            // Fetched newest-first so that the limit keeps the messages closest to ts, then
            // reversed back into ascending order.
            messageQuery.queryMessages("created_at DESC", prevResultSize, withSender).reversed().also {
                Logger.i(LogCategory.DB, ">> MessageDaoImpl::loadMessages(). prevResultSize: $prevResultSize, listSize: ${it.size}")
                fetchedMessages.addAll(0, it)
            }
        }
        Logger.i(LogCategory.DB, ">> MessageDaoImpl::loadMessages(). total size: ${fetchedMessages.size}")
        return if (params.reverse) fetchedMessages.reversed() else fetchedMessages
    }

    override fun clear() {
        Logger.i(LogCategory.DB, ">> MessageDaoImpl::clear()")
        // Deletes every row of the message table in all channels.
        delete("sendbird_message_table", null, null)
    }

    /**
     * Reads the stored message, applies the vote to its poll if it has one, and upserts it back. A
     * message that is not stored is ignored. The upsert runs even when the message has no poll.
     */
    override fun upsertRecord(channelUrl: String, pollVoteEvent: PollVoteEvent) {
        writer.runInTransaction {
            findEntry(channelUrl, pollVoteEvent.messageId)?.also {
                it.poll?.applyVoteEvent(pollVoteEvent)
                insertEntry(channelUrl, it)
            }
        }
    }

    /**
     * Same flow as upsertRecord, but applies a poll update event to the stored message's poll.
     */
    override fun saveState(channelUrl: String, pollUpdateEvent: PollUpdateEvent) {
        writer.runInTransaction {
            findEntry(channelUrl, pollUpdateEvent.messageId)?.also {
                it.poll?.applyUpdateEvent(pollUpdateEvent)
                insertEntry(channelUrl, it)
            }
        }
    }

    /**
     * For each poll, upserts its stored message only when applyPoll reports a change, so unchanged
     * or missing messages cause no write.
     */
    override fun saveItems(channelUrl: String, polls: List<Poll>) {
        writer.runInTransaction {
            polls.forEach { poll ->
                findEntry(channelUrl, poll.messageId)?.also {
                    if (it.applyPoll(poll)) {
                        insertEntry(channelUrl, it)
                    }
                }
            }
        }
    }

    /**
     * For each message, deletes its non-SUCCEEDED rows by request_id and reports whether any were
     * removed, in input order.
     */
    override fun listFlags(channelUrl: String, messages: List<BaseMessage>): List<Boolean> {
        Logger.i(LogCategory.DB, ">> MessageDaoImpl::deleteLocalMessages()")
        return writer.runInTransaction {
            messages.map { hasUnsentRequest(channelUrl, it) }
        }
    }

    private fun ContentValues.fillValues(channel: BaseChannel) {
        channel.dispatchChannel(ContentValuesWriter(this))
        // The serialized blob is what later reads decode, so it has to stay in step with the other
        // columns written here.
        put("serialized_data", channel.toBytes())
        put("channel_type", channel.channelType.value)
    }

    private fun ContentValues.fillValues(user: User2) {
        user.run {
            put("user_id", userId)
            put("user_nickname", nickname)
            put("user_plain_profile_url", plainProfileUrl)
            put("user_require_auth", requireAuth)
            // user_updated_at is always written as 0 rather than taken from the user.
            put("user_updated_at", 0L)
            put("user_hash", userHash)
            put("serialized_data", toBytes())
        }
    }

    private fun ContentValues.fillValues(message: BaseMessage) {
        message.run {
            put("channel_url", channelUrl)
            put("channel_type", channelType.value)
            put("message_id", messageId)
            put("request_id", requestId)
            put("created_at", createdAt)
            put("updated_at", updatedAt)
            put("sending_status", sendingStatus.value)
            put("notification_message_status", notificationStatus.value)
            put("custom_type", resolvedCustomType)
            // An absent sender is stored as an empty string, not NULL, so it still passes the
            // "sender_user_id IS NOT NULL" part of the sender filter.
            put("sender_user_id", sender?.userId ?: "")
            // message_type is the only column that the messageType filter matches; types other
            // than these three are stored as an empty string.
            put(
                "message_type", when (message) {
                    is UserMessage -> MessageSource.USER.value
                    is FileMessage2 -> MessageSource.FILE.value
                    is AdminMessage -> MessageSource.ADMIN.value
                    else -> ""
                }
            )
            put("parent_message_id", parentMessageId)
            put("is_reply_to_channel", resolvedReplyToChannel)
            // A message without a poll stores poll_id 0.
            put("poll_id", poll?.pollId ?: 0L)
            put("serialized_data", toBytes())
            put("auto_resend_registered", autoResendRegistered)
        }
    }

    /**
     * Builds the row values for a message. entityClass is fixed to BaseMessage::class, so the when
     * always takes the message branch and writes the columns of fillValues(BaseMessage).
     */
    fun toContentValues(content: BaseMessage): ContentValues {
        // The stored columns depend on the entity type this DAO handles.
        val entityClass: KClass<*> = BaseMessage::class
        return ContentValues().apply {
            when (entityClass) {
                GroupChannel::class, FeedChannel::class, BaseChannel::class -> fillValues(content as BaseChannel)
                UserMessage::class, FileMessage2::class, MultipleFilesMessage::class, AdminMessage::class, BaseMessage::class -> fillValues(content)
                User2::class, Sender::class, Member::class, RestrictedUser::class -> fillValues(content as User2)
            }
        }
    }

    /**
     * Decodes the current cursor row from serialized_data. With entityClass fixed to
     * BaseMessage::class, only the BaseMessage.fromBytes branch assigns the result, so null is
     * returned when decoding fails.
     */
    private fun Cursor.readMessage(withSender: Boolean): BaseMessage? {
        val serializedData = this.getBlob(this.getColumnIndexOrThrow("serialized_data"))
        // The serialized layout depends on the entity type this DAO handles.
        val entityClass: KClass<*> = BaseMessage::class
        var message: BaseMessage? = null
        when (entityClass) {
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> BaseChannel.fromBytes(serializedData)?.also { channel ->
                val oldest = this.getLong(this.getColumnIndexOrThrow("synced_range_oldest"))
                val latest = this.getLong(this.getColumnIndexOrThrow("synced_range_latest"))
                if (oldest > 0 && latest > 0) {
                    val isSynced = this.getInt(this.getColumnIndexOrThrow("synced_range_prev_done")) == 1
                    channel.dispatchChannel(SyncRange(oldest, latest, isSynced))
                } else {
                    channel.dispatchChannel(EmptySyncRange)
                }
                try {
                    this.getLong(this.getColumnIndexOrThrow("rowid"))
                } catch (e: IllegalStateException) {
                    Logger.e("Failed to get rowId from cursor: ${Log.getStackTraceString(e)}")
                    null
                }?.let { channel.rowId = it }
            }
            UserMessage::class, FileMessage2::class, AdminMessage::class, BaseMessage::class -> message = BaseMessage.fromBytes(serializedData)?.also {
                if (withSender) {
                    // With the joined query, the sender is filled from the user table's columns on
                    // the same row.
                    ChannelQueryHelper.applySerializedUser(this, it)
                }
            }
            User2::class, Sender::class, Member::class, RestrictedUser::class -> User2.UserSerializer.deserialize(serializedData)
        }
        return message
    }

    /**
     * Starts a query on SUCCEEDED/PENDING/FAILED-style status, optionally scoped to one channel.
     * Values are escaped with appendWhereEscapeString, giving a clause like "sending_status =
     * '<status>' AND channel_url = '<url>'". Every later appendWhere in this class begins with "
     * AND ", which relies on this first condition being present.
     */
    fun newStatusQuery(channelUrl: String?, sendingStatus: SendingStatus, withUser: Boolean = false): SQLiteQueryBuilder {
        return SQLiteQueryBuilder().apply {
            tables = if (withUser) "sendbird_message_table LEFT OUTER JOIN sendbird_user_table ON sendbird_message_table.sender_user_id = sendbird_user_table.user_id"
            else "sendbird_message_table"
            appendWhere("sending_status = ")
            appendWhereEscapeString(sendingStatus.value)
            if (channelUrl != null) {
                appendWhere(" AND ")
                appendWhere("channel_url = ")
                appendWhereEscapeString(channelUrl)
            }
        }
    }

    /**
     * Narrows a builder that already has a where clause by message type, sender ids, custom types
     * and reply type. Each filter is added only when its parameter asks for it.
     */
    fun applyMessageListFilter(params: MessageListParams, builder: SQLiteQueryBuilder): SQLiteQueryBuilder = builder.apply {
        if (params.messageType != MessageSource.ALL) {
            appendWhere(" AND ")
            appendWhere("message_type = ")
            appendWhereEscapeString(params.messageType.value)
        }
        val senderUserIds = params.senderUserIds
        // A non-null sender list always adds the IN filter, even when it is empty.
        if (senderUserIds != null) {
            appendWhere(" AND ")
            appendWhere("sender_user_id IS NOT NULL AND sender_user_id IN ${senderUserIds.toSqlString()}")
        }
        // A "*" entry among the custom types turns the custom-type filter off entirely.
        if (params.refinedCustomTypes.isNotEmpty() && params.refinedCustomTypes.contains("*").not()) {
            appendWhere(" AND ")
            appendWhere("custom_type IS NOT NULL AND custom_type IN ${params.refinedCustomTypes.toList().toSqlString()}")
        }
        when (params.replyType) {
            // NONE keeps only top-level messages, where parent_message_id is 0 or negative.
            ReplyType.NONE -> {
                appendWhere(" AND ")
                appendWhere("parent_message_id <= 0")
            }
            // Keeps top-level messages plus replies that are flagged to also show in the channel;
            // other reply types add no filter.
            ReplyType.ONLY_REPLY_TO_CHANNEL -> {
                appendWhere(" AND ")
                appendWhere("(")
                appendWhere("parent_message_id <= 0")
                appendWhere(" OR ")
                appendWhere("is_reply_to_channel = 1")
                appendWhere(")")
            }

            else -> {}
        }
    }

    /**
     * Runs the builder on the reader database and decodes every row in cursor order, skipping rows
     * that decode to null. A negative limit means no LIMIT clause.
     */
    fun SQLiteQueryBuilder.queryMessages(
        orderBy: String? = null,
        limit: Int = -1,
        withSender: Boolean = false,
    ): List<BaseMessage> {
        Logger.i(LogCategory.DB, "loadMessage(), query builder: $this, order: $orderBy, limit: $limit")
        val messages = ArrayList<BaseMessage>()
        query(
            reader,
            if (withSender) ColumnSets.joinedColumns else ColumnSets.dataColumns,
            null,
            null,
            null,
            null,
            orderBy,
            if (limit >= 0) "$limit" else null,
        )?.use {
            if (!it.isAfterLast) {
                it.moveToFirst()
            }
            while (it.isAfterLast.not()) {
                it.readMessage(withSender)?.let { message -> messages += message }
                it.moveToNext()
            }
        }
        Logger.i(LogCategory.DB, "++ total fetched message size=${messages.size}")
        return messages
    }

    fun createListQuery(
        channel: BaseChannel,
        params: MessageListParams,
        loadUserProfile: Boolean,
    ): SQLiteQueryBuilder {
        // List queries only ever return SUCCEEDED messages of the given channel, with the user
        // join when profiles are requested.
        val queryBuilder = newStatusQuery(
            channelUrl = channel.url,
            sendingStatus = SendingStatus.SUCCEEDED,
            withUser = loadUserProfile,
        )
        return applyMessageListFilter(params, queryBuilder)
    }

    /**
     * Deletes the channel's messages, restricted to one status when one is given, and returns
     * (rows deleted, bytes). Bytes are summed from serialized_data before deleting, and only when
     * a status is given; with null the byte count stays 0.
     */
    private fun deleteByChannelAndStatus(channelUrl: String, sendingStatus: SendingStatus?): Pair<Int, Long> {
        Logger.i(LogCategory.DB, ">> MessageDaoImpl::deleteAll(), channelUrl=$channelUrl, sendingStatus: $sendingStatus")
        var affectedBytes = 0L
        val (whereArgs, whereClause) = if (sendingStatus != null) {
            newStatusQuery(channelUrl, sendingStatus).query(
                reader,
                ColumnSets.dataColumns,
                null,
                null,
                null,
                null,
                null,
            )?.use { cursor ->
                if (!cursor.isAfterLast) {
                    cursor.moveToFirst()
                }
                while (!cursor.isAfterLast) {
                    affectedBytes += cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data")).size.toLong()
                    cursor.moveToNext()
                }
            }
            arrayOf(channelUrl, sendingStatus.value) to "channel_url = ? AND sending_status = ?"
        } else {
            arrayOf(channelUrl) to "channel_url = ?"
        }
        // The delete uses bound arguments, while the byte scan used the escaped builder clause;
        // both match the same channel and status.
        return delete("sendbird_message_table", whereClause, whereArgs) to affectedBytes
    }

    /**
     * Deletes by request_id only when the message is FAILED, and only rows still marked FAILED.
     * Returns true when at least one row went.
     */
    private fun deleteFailedMessage(channel: BaseChannel, message: BaseMessage): Boolean {
        Logger.i(LogCategory.DB, "deleteFailedMessage in channel: ${channel.url}, messageId: ${message.messageId}, requestId: ${message.requestId}")
        return if (message.sendingStatus == SendingStatus.FAILED) {
            delete(
                "sendbird_message_table",
                "channel_url = ? AND request_id = ? AND sending_status = ?",
                arrayOf(channel.url, message.requestId, SendingStatus.FAILED.value),
            ) >= 1
        } else {
            false
        }
    }

    /**
     * Deletes every row in the channel with the message's request_id whose status is not
     * SUCCEEDED, and returns true when at least one was removed.
     */
    private fun hasUnsentRequest(channelUrl: String, message: BaseMessage): Boolean {
        return delete(
            "sendbird_message_table",
            "channel_url = ? AND request_id = ? AND NOT sending_status = ?",
            arrayOf(channelUrl, message.requestId, SendingStatus.SUCCEEDED.value),
        ) >= 1
    }

    /**
     * Returns SUCCEEDED messages of the channel created strictly before ts whose notification
     * status differs from messageStatus, with no ordering or limit.
     */
    private fun findUnnotifiedMessages(
        channelUrl: String,
        ts: Long,
        messageStatus: NotificationStatus2,
    ): List<BaseMessage> {
        return newStatusQuery(channelUrl, SendingStatus.SUCCEEDED)
            .apply {
                appendWhere(" AND ")
                appendWhere("created_at < $ts")
                appendWhere(" AND ")
                appendWhere("notification_message_status != ")
                appendWhereEscapeString(messageStatus.value)
            }.queryMessages()
    }
}

/** The strings as an SQL list of escaped literals, for an IN clause: ('a', 'b'). */
private fun Collection<String>.toSqlString(): String = joinToString(", ", "(", ")") { DatabaseUtils.sqlEscapeString(it) }
