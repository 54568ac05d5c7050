package app.query2

import channel.ChannelTypeFilter

/**
 * Parameters for getTotalUnreadChannelCount.
 */
public data class GroupChannelTotalUnreadChannelCountParams(
    /**
     * The filter to query super group channels based on whether they are super group channels or not.
     *
     * @return The filter value.
     */
    val superChannelFilter: ChannelTypeFilter = ChannelTypeFilter.ALL,
    /**
     * Filters channels by custom type.
     */
    var channelCustomTypes: List<String>? = null,
)
