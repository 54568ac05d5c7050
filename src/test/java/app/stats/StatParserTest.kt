/*
 * Checks that StatParser reads a plain map into the stat class that matches the event type. It
 * also checks that the result is null when a value has the wrong type or the event type has no
 * stat class.
 */
package app.stats

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class StatParserTest {
    /**
     * Builds a notification stat map whose messageId is chosen per test, so a wrongly typed value
     * can be passed in.
     */
    private fun notificationStat(messageId: Any?) = mapOf(
        "action" to "clicked",
        "templateKey" to "promo",
        "channelUrl" to "feed_1",
        "tags" to listOf("a", "b"),
        "messageId" to messageId,
        "source" to "notification",
        "messageTs" to 1700L,
    )

    @Test
    fun appStatMapIsReadAsTheNamedType() {
        val stat = StatParser.parseStat(notificationStat(42L), StatEventType.NOTIFICATION_STATS)

        assertTrue(stat is NotificationStat)
        stat as NotificationStat
        assertEquals("clicked", stat.action)
        assertEquals("feed_1", stat.channelUrl)
        assertEquals(listOf("a", "b"), stat.tags)
        // A messageId given as the Long 42 comes back as 42L.
        assertEquals(42L, stat.messageId)
    }

    @Test
    fun statThatDoesNotFitItsTypeGivesNull() {
        // A string messageId makes the whole parse give null rather than throw.
        assertNull(StatParser.parseStat(notificationStat("not a number"), StatEventType.NOTIFICATION_STATS))
        // API_RESULT has no stat class to read into.
        assertNull(StatParser.parseStat(notificationStat(42L), StatEventType.API_RESULT))
    }
}
