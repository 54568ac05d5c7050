/*
 * Maps a group channel to its latest message info, which may be null.
 */
package app.collection

import channel.GroupChannel
import channel.cache.LatestMessageInfo

internal object ChannelTimestampMapper : (GroupChannel) -> LatestMessageInfo? {
    override fun invoke(ch: GroupChannel) = ch.latestMessageInfo
}
