/*
 * Checks how MessageOffset.update merges another offset's three timestamps into this one and which
 * UpdateResult it returns, and how fromJson fills an offset.
 */
package channel

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageOffsetTest {
    @Test
    fun updateReportsWhichTimestampsMoved() {
        val offset = MessageOffset(100L, 50L, 10L)
        // 100 is equal, and 40 and 5 lie below the stored 50 and 10, so nothing moves and the
        // result is NONE.
        assertEquals(MessageOffset.UpdateResult.NONE, offset.update(MessageOffset(100L, 40L, 5L)))
        // Only the third value rises, from 10 to 20, which counts as INTERNAL.
        assertEquals(MessageOffset.UpdateResult.INTERNAL, offset.update(MessageOffset(100L, 50L, 20L)))
        assertEquals(20L, offset.appConfigMessagePurgeOffset)
        // a public change outranks an internal one in the same update
        assertEquals(MessageOffset.UpdateResult.PUBLIC, offset.update(MessageOffset(90L, 50L, 30L)))
        assertEquals(90L, offset.messageOffsetTimestamp)
        // Raising the second value from 50 to 60 is also PUBLIC.
        assertEquals(MessageOffset.UpdateResult.PUBLIC, offset.update(MessageOffset(90L, 60L, 30L)))
        assertEquals(90L, offset.latestTimestamp)
    }

    @Test
    fun missingKeysKeepTheCurrentValues() {
        val offset = MessageOffset(100L, 50L, 10L)
        // The object has only message_purge_offset. The update takes 70 as the deletion timestamp
        // and keeps the first value at 100.
        val partial = MessageOffset.fromJson(JsonParser.parseString("""{"message_purge_offset": 70}"""))
        assertEquals(MessageOffset.UpdateResult.PUBLIC, offset.update(partial))
        assertEquals(100L, offset.messageOffsetTimestamp)
        assertEquals(70L, offset.messageDeletionTimestamp)
        // A JSON array gives all three values as 0.
        assertEquals(MessageOffset(0L, 0L, 0L), MessageOffset.fromJson(JsonParser.parseString("[]")))
    }
}
