/*
 * Builds the value a group channel is sorted by, chosen by the order of a list query.
 */
package channel.cache

import app.util.Milliseconds
import channel.GroupChannel
import chat.query.ChannelSortOrder
import chat.query.GroupChannelListQuery

/**
 * Delegates unchanged to buildOrderKey.
 */
internal fun orderKey(
    channel: GroupChannel,
    query: GroupChannelListQuery
): ChannelOrderKey {
    return buildOrderKey(channel, query)
}

internal fun buildOrderKey(
    channel: GroupChannel,
    query: GroupChannelListQuery
): ChannelOrderKey {
    // Both last-message orders use a timestamp key. For example, a channel whose last message was
    // created at 5000 sorts by 5000, and a channel with no last message sorts by its own creation
    // value.
    return when (query.order) {
        ChannelSortOrder.LATEST_LAST_MESSAGE,
        ChannelSortOrder.METADATA_VALUE_ALPHABETICAL -> {
            val lastMessage = channel.lastMessage
            if (lastMessage != null) {
                ChannelOrderKey.Timestamp(channel.rowId, lastMessage.createdAt)
            } else {
                // The creation value is first passed through Milliseconds.toBaseUnitOf here, while
                // the CHRONOLOGICAL branch uses createdAt unconverted.
                ChannelOrderKey.Timestamp(
                    channel.rowId,
                    Milliseconds.toBaseUnitOf(channel.getCreatedAtValue())
                )
            }
        }

        ChannelSortOrder.CHRONOLOGICAL ->
            ChannelOrderKey.Timestamp(channel.rowId, channel.createdAt)

        ChannelSortOrder.CHANNEL_NAME_ALPHABETICAL ->
            ChannelOrderKey.ChannelName(channel.rowId, channel.name)
    }
}
