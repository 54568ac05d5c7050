package app.query2

import channel.RoomType

/**
 * What a huge-gap check sends: the channel, and the two cached ranges around the gap (start and
 * end timestamps, and how many messages the cache holds in each).
 */
public data class GapCheckParams(
    val channelType: RoomType,
    val channelUrl: String,
    val prevStartTs: Long,
    val prevEndTs: Long,
    val prevCount: Int,
    val nextStartTs: Long,
    val nextEndTs: Long,
    val nextCount: Int
)
