/*
 * Carries one sync's messages with their data source, cache upsert events, paging flag, cache
 * origin and a nullable synced status.
 */
package app.sync2

import channel.cache.ChannelEvent

class MessagesSyncResult(
    val source: DataSource,
    val messagesResult: MessageBatch,
    val upsertResults: List<ChannelEvent> = emptyList(),
    val hasMore: Boolean,
    val isFromCache: Boolean,
    val isSynced: Boolean?,
) {
    /** The messages of the result. */
    val messages get() = messagesResult.messages
}
