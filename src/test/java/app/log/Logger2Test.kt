/*
 * Checks Logger2's level filter using Robolectric's ShadowLog, which keeps what was written to the
 * Android log so a test can read it back by tag. The level is a shared global, so it is saved when
 * the test instance is built and restored after each test.
 */
package app.log

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import app.core.LogLevel as CoreLogLevel

@RunWith(RobolectricTestRunner::class)
class Logger2Test {
    private val savedLevel = Logger2.level

    @After
    fun restore() {
        Logger2.level = savedLevel
    }

    /**
     * Keeps only the message text of each log entry under the given tag.
     */
    private fun messages(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun levelFiltersMessagesBelowIt() {
        Logger2.setLevel(CoreLogLevel.WARN)
        Logger2.debug(LogTag.API, "hidden")
        Logger2.warn(LogTag.API, "shown")
        Logger2.error(LogTag.API, "also shown")
        val logged = messages("API")
        assertEquals(2, logged.size)
        // endsWith lets the written message carry text before the logged words.
        assertTrue(logged[0].endsWith("shown") && logged[1].endsWith("also shown"))
    }

    @Test
    fun internalIsStoredAsVerboseAndPassesWithIt() {
        Logger2.level = LogLevel.INTERNAL
        // Setting the level to INTERNAL reads back as VERBOSE.
        assertEquals(LogLevel.VERBOSE, Logger2.level)
        Logger2.internal(LogTag.PINGER, "ping")
        assertTrue(messages("PINGER").single().endsWith("ping"))
    }

    @Test
    fun logPriorityWritesOnlyTheLowestPassingLevel() {
        Logger2.level = LogLevel.DEBUG
        Logger2.logPriority(
            LogTag.CONNECTION,
            LogLevel.VERBOSE to "too low",
            LogLevel.ERROR to "short",
            LogLevel.DEBUG to "detailed",
        )
        // At level DEBUG, the VERBOSE entry is filtered out. Of ERROR and DEBUG, which both pass,
        // only the DEBUG message, the lower of the two, is written.
        assertTrue(messages("CONNECTION").single().endsWith("detailed"))

        Logger2.level = LogLevel.NONE
        Logger2.logPriority(LogTag.CONNECTION, LogLevel.ERROR to "nothing passes")
        // At NONE even ERROR is dropped, so the count stays at the one entry from before.
        assertEquals(1, messages("CONNECTION").size)
    }
}
