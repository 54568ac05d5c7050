// A stand-in for a missing piece of the chat SDK copy (app.query2.BannedUserListQueryParams), written from its caller
// (groupchannel.userlists.BannedUserListQuery) after the tree's MutedUserListQueryParams.
package app.query2

import channel.RoomType

public data class BannedUserListQueryParams internal constructor(
    internal val channelType: RoomType,
    internal val channelUrl: String,

    /** The maximum number of banned users per page. */
    public var limit: Int = 20
)
