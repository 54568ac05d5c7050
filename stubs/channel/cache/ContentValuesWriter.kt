// A stand-in for a missing piece of the chat SDK copy, written from its callers: writes a group channel's synced message range into the columns of its cache row.
package channel.cache

import android.content.ContentValues
import channel.GroupChannel

class ContentValuesWriter(private val values: ContentValues) : (GroupChannel) -> Unit {
    override fun invoke(channel: GroupChannel) {
        val chunk = channel.messageChunk
        values.put("synced_range_oldest", chunk?.rangeStart ?: 0L)
        values.put("synced_range_latest", chunk?.rangeEnd ?: 0L)
        values.put("synced_range_prev_done", if (chunk?.prevSyncDone == true) 1 else 0)
    }
}
