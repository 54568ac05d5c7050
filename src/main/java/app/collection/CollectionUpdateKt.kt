/*
 * Decides how a synced channel should change a channel view. calculateUpdateAction2 combines three
 * checks carried by the ChannelSyncItem into ADD, UPDATE, DELETE or NONE: its belongsTo predicate,
 * its removeCheck predicate and shouldAddChannelToView. shouldAddChannelToView only rejects
 * deleted channels, using the previous channel's sort position when there is one.
 */
package app.collection

import app.channel.broadcast.ChannelSyncItem
import app.log.Logger2

 fun calculateUpdateAction2(sortData: ChannelSyncItem): ChangeType {

    val belongsTo = sortData.belongsTo().invoke(sortData.channel())
    val shouldExist = shouldAddChannelToView(sortData)

    Logger2.debug("++ calculateUpdateAction(). sortData: $sortData, belongsTo: $belongsTo, shouldAddChannelToView: $shouldExist")

    // On a first sync, or without a previous channel, nothing can be updated or deleted, so only
    // ADD or NONE is possible.
    if (sortData.isFirstSync() || sortData.previousChannel() == null) {
        return if (belongsTo && shouldExist) ChangeType.ADD else ChangeType.NONE
    }

    val hasBeenRemoved = sortData.removeCheck().invoke(sortData.channel())
    // For example, belongsTo true, shouldExist true and removeCheck true give UPDATE; belongsTo
    // false and removeCheck true give DELETE.
    return if (belongsTo && shouldExist) {
        if (hasBeenRemoved) ChangeType.UPDATE else ChangeType.ADD
    } else if (hasBeenRemoved) {
        ChangeType.DELETE
    } else {
        ChangeType.NONE
    }
}

/**
 * Returns false only for a deleted item that has no previous channel, or that sorts after its
 * previous channel (compareForSort above 0); every other case returns true.
 */
fun shouldAddChannelToView(sortData: ChannelSyncItem): Boolean {
    Logger2.debug("sortData=${sortData}")
    val currentChannel = sortData.previousChannel()
    if (currentChannel == null) {
        if (sortData.isDeleted) {
            return false
        }
    } else {
        when {
            sortData.isDeleted -> {
                // Compares the new channel with the previous channel's sort key, creation time,
                // last message and name, under the item's own sort order.
                val compareTo = sortData.channel().compareForSort(
                    currentChannel.sortKey,
                    currentChannel.createdAt,
                    currentChannel.lastMessage,
                    currentChannel.name,
                    sortData.sortOrderSource(),
                    sortData.sortOrderSource().getChannelSortOrder()
                )
                Logger2.debug("compareTo=$compareTo")

                if (compareTo > 0) {
                    return false
                }
            }

        }
    }
    return true
}
