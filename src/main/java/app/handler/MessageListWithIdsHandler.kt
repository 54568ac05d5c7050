/*
 * Delivers a page of messages with their ids, a hasNext flag and a next cursor, or an error.
 */
package app.handler

import chat.message.BaseMessage
import exception.SendbirdException

interface MessageListWithIdsHandler {
    fun onMessagesLoaded(list: List<BaseMessage>?, ids: List<Long>?, hasNext: Boolean, nextCursor: String?, e: SendbirdException?)
}
