/*
 * Checks that copyWith changes only the size it is given and keeps the other fields. It also
 * checks that the copy's sender list does not pick up later changes to the caller's list.
 */
package app.query2

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageListParamsTest {
    @Test
    fun copyWithChangesOnlyTheNamedSizeAndKeepsItsOwnSenderList() {
        val senders = mutableListOf("alice")
        val original = MessageListParams().apply {
            previousResultSize = 5
            nextResultSize = 1
            senderUserIds = senders
        }

        val copy = original.copyWith(nextResultSize = 7)
        senders.add("bob")

        assertEquals(5, copy.previousResultSize)
        assertEquals(7, copy.nextResultSize)
        // "bob" was added after copying, yet the copy still holds only "alice".
        assertEquals(listOf("alice"), copy.senderUserIds)
        assertEquals(1, original.nextResultSize)
    }
}
