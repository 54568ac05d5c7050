/*
 * Runs a block on the group channel behind a group or feed channel; any other channel type yields
 * null.
 */
package channel

internal fun <T> BaseChannel.dispatchChannel(block: (GroupChannel) -> T): T? {
    return when (channelType) {
        RoomType.GROUP -> block(this as GroupChannel)
        // A feed channel hands over its wrapped groupChannel rather than itself.
        RoomType.FEED -> block((this as FeedChannel).groupChannel)
        else -> null
    }
}
