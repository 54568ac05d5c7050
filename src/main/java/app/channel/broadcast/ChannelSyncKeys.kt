/*
 * Maps a ChannelSortOrder to the storage key names used for sync bookkeeping. There is one key
 * family for changelog sync tokens, one for synced tokens and one for synced channel URL lists.
 * Each family has its own key per sort order, so progress for one ordering never overwrites
 * another's.
 */
package app.channel.broadcast

import chat.query.ChannelSortOrder

fun changelogsSyncTokenKey(order: ChannelSortOrder): String {
    return changelogsSyncTokenKeyByOrder(order)
}

fun syncedChannelUrlsKey(order: ChannelSortOrder): String {
    return syncedChannelUrlsKeyByOrder(order)
}

private fun changelogsSyncTokenKeyByOrder(order: ChannelSortOrder): String {
    // Any order other than the latest-message and alphabetical ones falls through to the
    // chronological key.
    return when (order) {
        ChannelSortOrder.LATEST_LAST_MESSAGE -> "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_LASTMESSAGE"
        ChannelSortOrder.CHANNEL_NAME_ALPHABETICAL -> "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_ALPHABETICAL"
        else -> "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_CHRONOLOGICAL"
    }
}

/**
 * This is a public extension, unlike the private lookups beside it, so callers read it directly
 * from the order.
 */
fun ChannelSortOrder.syncedTokenKeyByOrder(): String {
    return when (this) {
        ChannelSortOrder.LATEST_LAST_MESSAGE -> "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_LASTMESSAGE_V2"
        ChannelSortOrder.CHANNEL_NAME_ALPHABETICAL -> "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_ALPHABETICAL_V2"
        else -> "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_CHRONOLOGICAL_V2"
    }
}

private fun syncedChannelUrlsKeyByOrder(order: ChannelSortOrder): String {
    return when (order) {
        ChannelSortOrder.LATEST_LAST_MESSAGE -> "KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE"
        ChannelSortOrder.CHANNEL_NAME_ALPHABETICAL -> "KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL"
        else -> "KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL"
    }
}
