/*
 * Names the channel whose operators are listed, with a mutable page size of 20.
 */
package app.query2

import channel.RoomType

data class OperatorListQueryParams(
    val channelType: RoomType,
    val channelUrl: String,
    var limit: Int = 20,
)
