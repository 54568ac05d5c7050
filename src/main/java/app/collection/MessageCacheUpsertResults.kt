/*
 * Holds the messages that one message cache upsert added, updated and deleted, and the event
 * source that caused it.
 */
package app.collection

import chat.message.BaseMessage

class MessageCacheUpsertResults(
    val collectionEventSource: CollectionEventSource,
    val addedMessages: List<BaseMessage>,
    val updatedMessages: List<BaseMessage>,
    var deletedMessages: List<BaseMessage>
) {
    /**
     * An empty argument returns early and leaves the list untouched; otherwise equal duplicates
     * are dropped through a set.
     */
    fun addDeletedMessages(deletedMessages: List<BaseMessage>) {
        if (deletedMessages.isEmpty()) {
            return
        }
         // toMutableSet returns a LinkedHashSet, which keeps insertion order, so [a,b] plus [b,c]
         // becomes [a,b,c].
         val toMutableList = this.deletedMessages.toMutableSet()
        toMutableList.addAll(deletedMessages)
        this.deletedMessages = toMutableList.toList()
    }

    fun hasMessages() = addedMessages.isNotEmpty() || updatedMessages.isNotEmpty() || deletedMessages.isNotEmpty()

    override fun toString(): String {
        return "MessageCacheUpsertResults{" +
                "collectionEventSource=" + collectionEventSource +
                ", addedMessages=" + addedMessages +
                ", updatedMessages=" + updatedMessages +
                ", deletedMessages=" + deletedMessages +
                '}'
    }
}
