// A stand-in for a missing piece of the chat SDK copy (app.channel.broadcast.ChannelSyncItem), written from its callers
// (ChannelSyncManager, ChannelRepository, GroupChannelCollection, CollectionUpdateKt.calculateUpdateAction2): one synced
// channel with what decides whether a channel list shows it.
package app.channel.broadcast

import channel.GroupChannel
import chat.query.ChannelSortOrder

class ChannelSyncItem(
    private val order: ChannelSortOrder,
    private val sendbirdGroupChannel: GroupChannel,
    private val oldestSyncedDataPrior: GroupChannelSortData?,
    /** More channels remain to be loaded, so a channel past the oldest loaded one is not shown yet. */
    private val hasMoreToken: Boolean,
    private val isFirstSync: Boolean,
    private val shouldAcceptChannel: (GroupChannel) -> Boolean,
    private val isChannelInSyncedRange: (GroupChannel) -> Boolean,
) {
    val isDeleted: Boolean get() = hasMoreToken

    fun sortOrderSource(): ChannelSortOrder = order

    fun channel(): GroupChannel = sendbirdGroupChannel

    fun previousChannel(): GroupChannelSortData? = oldestSyncedDataPrior

    fun isFirstSync(): Boolean = isFirstSync

    fun belongsTo(): (GroupChannel) -> Boolean = shouldAcceptChannel

    fun removeCheck(): (GroupChannel) -> Boolean = isChannelInSyncedRange

    override fun toString(): String =
        "ChannelSyncItem(order=$order, channel=${sendbirdGroupChannel.url}, previous=$oldestSyncedDataPrior, hasMore=$hasMoreToken, isFirstSync=$isFirstSync)"
}
