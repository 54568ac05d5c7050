package app.collection

import app.cache2.runWithStackTrace
import app.handler.MessageListListener
import chat.message.BaseMessage
import exception.ChatException
import app.log.Logger2
import kotlin.math.max
import kotlin.math.min

/**
 * Returns the larger createdAt of the first and the last message, or 0 when the collection is empty.
 */
internal fun Collection<BaseMessage>.findLatestTimestamp(): Long {
    Logger2.debug("getLatestTs(). size: $size")
    return if (isEmpty()) {
        0L
    } else {
        // Only the two ends are read. The result is the true maximum only when the messages are
        // ordered by createdAt, either ascending or descending.
        val (firstMessage, lastMessage) = first() to last()
        Logger2.debug("getLatestTs(). firstMessage: [${firstMessage.messageId}/${firstMessage.createdAt}], lastMessage: [${lastMessage.messageId}/${lastMessage.createdAt}]")
        max(firstMessage.createdAt, lastMessage.createdAt)
    }
}

/**
 * Returns the smaller createdAt of the first and the last message,
 * or Long.MAX_VALUE when the collection is empty.
 */
internal fun Collection<BaseMessage>.findOldestTimestamp(): Long {
    Logger2.debug("getOldestTs(). size: $size")
    return if (isEmpty()) {
        Long.MAX_VALUE
    } else {
        // Only the ends are compared, so the result is the true minimum only for a list ordered by
        // createdAt.
        val (firstMessage, lastMessage) = first() to last()
        Logger2.debug("getOldest(). firstMessage: [${firstMessage.messageId}/${firstMessage.createdAt}], lastMessage: [${lastMessage.messageId}/${lastMessage.createdAt}]")
        min(firstMessage.createdAt, lastMessage.createdAt)
    }
}

/**
 * Notifies the collection error by calling MessageListListener.onMessagesUpdated() and
 * MessageListListener.onMessagesSent().
 */
internal fun MessageListListener.dispatchError(error: CollectionError) {
    val (message, code) = when (error) {
        CollectionError.INVALID_INITIALIZATION -> Pair("Collection is already initialized.", 800100)
        CollectionError.COLLECTION_DISPOSED -> Pair("Collection has been disposed.", 800600)
    }
    runWithStackTrace(this) {
        onMessagesUpdated(null, ChatException(message, code))
        // Both callbacks get the same text and code, each in its own ChatException instance.
        onMessagesSent(null, ChatException(message, code))
    }
}

/**
 * Returns whether the list holds at least [reqLimit] messages and [ts] lies outside their timestamp range.
 */
internal fun List<BaseMessage>.checkShouldFillMore(reqLimit: Int, ts: Long): Boolean {
    Logger2.debug("BaseMessageCollection::shouldFillMore(). list size=${size}, requestLimit: $reqLimit, endTs=$ts")
    // A list shorter than reqLimit never asks for more, whatever ts is.
    if (size < reqLimit) {
        return false
    }
    // For example, with messages at 100 and 300, a ts of 50 or 400 gives true, and 200 gives
    // false.
    return ts !in timestampRange()
}

/**
 * An empty collection gives Long.MAX_VALUE..0, an empty range, so no timestamp is ever in it.
 */
internal fun Collection<BaseMessage>.timestampRange() = findOldestTimestamp()..findLatestTimestamp()
