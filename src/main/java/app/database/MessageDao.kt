/*
 * Declares a message store whose operations are mostly scoped by a string key. It covers inserting
 * and finding single messages and range queries from a timestamp, with list parameters and a
 * direction flag. It also covers counts filtered by an optional sending status, batch updates and
 * deletes, per-message flags, and storing poll states and votes. purge sits beside the clear
 * inherited from Clearable.
 */
package app.database

import app.poll.events.Poll
import app.poll.events.PollUpdateEvent
import app.poll.events.PollVoteEvent
import app.query2.MessageListParams
import channel.BaseChannel
import chat.message.BaseMessage
import chat.message.NotificationStatus2
import chat.message.SendingStatus

interface MessageDao : Clearable {

    fun insertEntry(key: String, message: BaseMessage): Long

    fun updateBatch(pairs: List<Pair<String, Long>>): Int

    fun upsertRecord(key: String, event: PollVoteEvent): Unit

    fun listNames(channel: BaseChannel, messages: List<BaseMessage>): List<String>

    fun saveState(key: String, event: PollUpdateEvent): Unit

    fun queryRange(
        timestamp: Long,
        channel: BaseChannel,
        params: MessageListParams,
        inverse: Boolean
    ): List<BaseMessage>

    fun listAll(): List<BaseMessage>

    fun purge(): Unit

    /**
     * 根据消息id批量删除
     */
    fun deleteByIds(ids: String, messageIds: List<Long>): Int

    fun existsAt(key: String, messageId: Long, status: NotificationStatus2): Boolean

    /**
     * A null status is accepted, as it is for getCounts.
     */
    fun countRows(key: String, status: SendingStatus?): Int

    fun saveItems(key: String, polls: List<Poll>): Unit

    fun listFlags(key: String, messages: List<BaseMessage>): List<Boolean>

    fun listByFlag(flag: Boolean): List<BaseMessage>

    fun hasAll(key: String, messages: List<BaseMessage>): Boolean

    fun getCounts(keys: List<String>, status: SendingStatus?): Pair<Int, Long>

    /**
     * withSender defaults to false only for Kotlin callers. Java callers must pass it, since no
     * overloads are generated.
     */
    fun findEntry(key: String, messageId: Long, withSender: Boolean = false): BaseMessage?
}
