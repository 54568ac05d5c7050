/*
 * Tracks three timestamps that bound which messages are hidden, and merges incoming offsets into
 * them under a lock. Offsets come from JSON or from fromTimestamp, are merged with update, and the
 * merge result tells the caller whether a public timestamp or only the internal purge offset
 * changed.
 */
package channel

import app.util.JsonElements
import app.util.getLongOr
import com.google.gson.JsonElement
import app.log.Logger2

data class MessageOffset(
    var messageOffsetTimestamp: Long = 0L,
    var messageDeletionTimestamp: Long = 0L,
    var appConfigMessagePurgeOffset: Long = 0L
) {
    /**
     * The newest of the three. For example, offset 100, deletion -1 and purge 250 give 250.
     */
    public val latestTimestamp: Long
        get() = maxOf(messageOffsetTimestamp, messageDeletionTimestamp, appConfigMessagePurgeOffset)

    /**
     * Merges [messageOffset] into this offset. Negative public timestamps are ignored.
     * Returns PUBLIC if a public timestamp changed, INTERNAL if only the purge offset changed.
     */
    @Synchronized
    public fun update(messageOffset: MessageOffset): MessageOffset.UpdateResult {
        Logger2.error("this: $this, new message offset: $messageOffset")

        var updateResult = MessageOffset.UpdateResult.NONE
        val newMessageOffsetTimestamp = messageOffset.messageOffsetTimestamp
        val newMessageDeletionTimestamp = messageOffset.messageDeletionTimestamp

        val newAppConfigMessagePurgeOffset = messageOffset.appConfigMessagePurgeOffset

        // Checked first so that a later public change overrides the INTERNAL result. The purge
        // offset only ever moves forward.
        if (appConfigMessagePurgeOffset < newAppConfigMessagePurgeOffset) {
            appConfigMessagePurgeOffset = newAppConfigMessagePurgeOffset
            updateResult = MessageOffset.UpdateResult.INTERNAL
        }

        // Unlike the deletion timestamp, this one may move backwards: any non-negative value that
        // differs replaces it. A -1, as produced for a missing JSON key, is skipped.
        if (newMessageOffsetTimestamp >= 0L && messageOffsetTimestamp != newMessageOffsetTimestamp) {
            messageOffsetTimestamp = newMessageOffsetTimestamp
            updateResult = MessageOffset.UpdateResult.PUBLIC
        }

        // The -1 that fromTimestamp sets is skipped, so merging that offset leaves the deletion
        // time unchanged. Otherwise only a strictly larger value is accepted.
        if (newMessageDeletionTimestamp >= 0L && messageDeletionTimestamp < newMessageDeletionTimestamp) {
            messageDeletionTimestamp = newMessageDeletionTimestamp
            updateResult = MessageOffset.UpdateResult.PUBLIC
        }

        return updateResult
    }

    public companion object MessageOffsetCompanion {
        /** An offset that hides the messages before [timestamp] (the other timestamps left as they are). */
        fun fromTimestamp(timestamp: Long): MessageOffset = MessageOffset(messageOffsetTimestamp = timestamp, messageDeletionTimestamp = -1L)

        fun fromJson(value: JsonElement): MessageOffset {
            // Non-object JSON yields all-zero offsets. Because update accepts zero, merging such
            // an offset sets a nonzero messageOffsetTimestamp to 0.
            val lowercaseObject = JsonElements.getAsJsonObjectOrNull(value) ?: return MessageOffset(
                messageOffsetTimestamp = 0L,
                messageDeletionTimestamp = 0L,
                appConfigMessagePurgeOffset = 0L
            )

            // Missing keys become -1 so that update ignores them. The purge offset is never read
            // from JSON and stays 0, which can never raise the current value.
            return MessageOffset(
                messageOffsetTimestamp = lowercaseObject.getLongOr("ts_message_offset", -1L),
                messageDeletionTimestamp = lowercaseObject.getLongOr("message_purge_offset", -1L),
                appConfigMessagePurgeOffset = 0L
            )
        }
    }

    public enum class UpdateResult {
        PUBLIC, INTERNAL, NONE
    }
}
