/*
 * Holds the group channels that one cache upsert added, updated and deleted, plus a
 * GroupChannelContext built from the event source and the event detail.
 */
package app.collection

import channel.GroupChannel

class GroupChannelCacheUpsertResults(
    source: CollectionEventSource,
    eventDetail: ChannelEvent,
    private val addedChannels: List<GroupChannel> = emptyList(),
    private var updatedChannels: List<GroupChannel> = emptyList(),
    private var deletedChannels: List<GroupChannel> = emptyList()
) {

    val context = GroupChannelContext(
        source,
        eventDetail
    )

    fun getAddedChannels(): List<GroupChannel> = addedChannels
    fun getUpdatedChannels(): List<GroupChannel> = updatedChannels
    fun getDeletedChannels(): List<GroupChannel> = deletedChannels
    /**
     * Merges new deletions into the existing ones; distinct drops equal duplicates and keeps
     * first-seen order, so [a,b] plus [b,c] gives [a,b,c].
     */
    fun addDeletedChannels(deletedChannels: List<GroupChannel>) {
        this.deletedChannels =
            (this.deletedChannels + deletedChannels).distinct()
    }

    fun hasChannels() = addedChannels.isNotEmpty() || updatedChannels.isNotEmpty() || deletedChannels.isNotEmpty()

    /**
     * Prints each channel as a name-url pair rather than the full object.
     */
    override fun toString(): String {
        return "GroupChannelCacheUpsertResults(addedChannels=${addedChannels.map { it.name to it.url }}, updatedChannels=${updatedChannels.map { it.name to it.url }}, deletedChannels=${deletedChannels.map { it.name to it.url }})"
    }
}
