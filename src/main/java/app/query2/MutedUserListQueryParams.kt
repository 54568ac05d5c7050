package app.query2

import channel.RoomType

/**
 * Parameters to set a mutedUser query.
 */
public data class MutedUserListQueryParams internal constructor (
    internal val channelType: RoomType,
    internal val channelUrl: String,

    /**
     * The maximum number of mutedUsers per page.
     */
    public var limit: Int = 20
)
