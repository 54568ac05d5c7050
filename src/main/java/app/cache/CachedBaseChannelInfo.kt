/*
 * Pairs a channel with a count of its cached messages; two instances compare equal when both the
 * channel and the count match.
 */
package app.cache

import channel.BaseChannel

class CachedBaseChannelInfo(
    val channel: BaseChannel,
    val cachedMessageCount: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedBaseChannelInfo) return false

        if (channel != other.channel) return false
        return cachedMessageCount == other.cachedMessageCount
    }

    override fun hashCode(): Int {
        return 31 * channel.hashCode() + cachedMessageCount.hashCode()
    }

    override fun toString(): String {
        // Shows the channel by its url only.
        return "CachedBaseChannelInfo(channel=${channel.url}, cachedMessageCount=$cachedMessageCount)"
    }
}
