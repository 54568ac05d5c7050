/*
 * Declares the sync and cache operations that ChannelRepository calls on its cache manager: sync
 * state per sort order, creating and starting sync tasks, oldest synced sort data, and synced
 * channel URLs.
 */
package app.channel.broadcast

import chat.changelog.ChannelSync
import chat.query.ChannelSortOrder
import chat.query.GroupChannelListQuery

interface ChannelSyncManager2 {
    // sync state
    fun isSyncRunning(sortOrder: ChannelSortOrder): Boolean
    fun isSyncCompleted(): Boolean
    fun resetSync()

    // sync funcs
    fun getSyncCount(order: ChannelSortOrder): Int
    fun createSyncTask(query: GroupChannelListQuery): ChannelSync
    /**
     * When this is null, ChannelRepository returns no cached channels for an incomplete sync.
     */
    fun getOldestSyncedData(order: ChannelSortOrder): GroupChannelSortData?
    fun updateSyncedChannels(
        sortOrder: ChannelSortOrder,
        channelUrlInserted: List<String>?,
        channelUrlDeleted: List<String>?
    )
    fun startChannelSync(
        forceSync: Boolean = true
    )

    // cache funcs
    fun getSyncedChannelUrls(sortOrder: ChannelSortOrder): Set<String>

}
