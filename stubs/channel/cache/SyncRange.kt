// A stand-in for a missing piece of the chat SDK copy, written from its callers: the synced message range of a channel read back from its cache row; it becomes the channel's message chunk.
package channel.cache

import app.sync2.MessageChunk
import channel.GroupChannel

class SyncRange(private val oldest: Long, private val latest: Long, private val prevSyncDone: Boolean) : (GroupChannel) -> Unit {
    override fun invoke(channel: GroupChannel) {
        channel.resetMessageChunk(MessageChunk(oldest, latest, prevSyncDone))
    }
}

/** A cache row without a synced range: the channel has no message chunk. */
object EmptySyncRange : (GroupChannel) -> Unit {
    override fun invoke(channel: GroupChannel) {
        channel.resetMessageChunkDefault()
    }
}
