/*
 * Declares the message store, which spans a memory cache and a database and is keyed mostly by
 * channel URL. Writes arrive as upserts that report ChannelEvent lists (upsertMessages2,
 * checkGapAndUpsert). Other writes are deletes, timestamp and status updates, and poll patches
 * keyed by a string. Reads fetch messages by id, request id, timestamp, reaction event or a
 * MessageListParams range. clearMemoryCache2 and clearDb2 clear the two stores separately, and
 * setWriteLocked is a toggle that runs on a worker thread.
 */
package channel.cache

import androidx.annotation.WorkerThread
import app.poll.events.Poll
import app.poll.events.PollUpdateEvent
import app.poll.events.PollVoteEvent
import app.query2.MessageListParams
import channel.BaseChannel
import chat.message.BaseMessage
import chat.message.NotificationStatus2
import chat.message.ReactionEvent
import chat.message.SendingStatus
import chat.message.ThreadInfoUpdateEvent

interface MessageDataSource2 {

    fun clearMemoryCacheFor(channelUrls: List<String>)

    fun findMissingIds(
        channel: BaseChannel,
        ids: List<BaseMessage>
    ): List<String>

    /**
     * Each pair carries a string key and a new timestamp, and the method returns an Int.
     */
    fun updateMessagesTs(updates: List<Pair<String, Long>>): Int

    fun upsertMessages2(messages: List<BaseMessage>): List<ChannelEvent>

    fun deleteMessagesByIds(url: String, ids: List<Long>): Int

    fun deleteMessage(message: BaseMessage)

    fun getMessageOfType(id: String, typeFilter: ThreadInfoUpdateEvent): BaseMessage?

    fun getPendingMessages(): List<BaseMessage>

    /**
     * The status argument is nullable, so a count can be requested without naming a SendingStatus.
     */
    fun countMessages(channelUrl: String, status: SendingStatus?): Int

    fun clearMemoryCache2()

    fun clearDb2(): Boolean

    @WorkerThread
    fun setWriteLocked(locked: Boolean)

    fun applyMessagePatch(key: String, event: PollVoteEvent)

    fun applyMessageEvent(key: String, event: PollUpdateEvent)

    @WorkerThread
    fun updateMessageStatus(channelUrl: String, requestId: Long, status: NotificationStatus2): Boolean

    /**
     * Returns a count and a timestamp as a pair, computed across several channel URLs at once.
     */
    fun getCountAndLastTs(
        channelUrls: List<String>,
        status2: SendingStatus?,
    ): Pair<Int, Long>

    fun getLatestMessages(channel: BaseChannel): List<BaseMessage>

    fun getChannelMessages(channel: BaseChannel): List<BaseMessage>

    fun getMessageByTs(
        channelUrl: String,
        timestamp: Long,
        inclusive: Boolean,
    ): BaseMessage?

    fun getMessageByKey(channelUrl: String, reactionEvent: ReactionEvent): BaseMessage?

    fun getMessagesSince(
        ts: Long,
        channel: BaseChannel,
        params: MessageListParams,
        inclusive: Boolean,
    ): List<BaseMessage>

    fun hasMessages(): Boolean

    fun getMessageByRequestId(url: String, reqId: String): BaseMessage?

    fun checkGapAndUpsert(
        channel: BaseChannel,
        messages: List<BaseMessage>
    ): Pair<Boolean, List<ChannelEvent>>

    fun applyMessageSyncItems(
        channelUrl: String,
        payload: List<Poll>,
    )
}
