/*
 * Checks that ParseAnrSystemInfo, using a real AnrSystemInfoParser, turns the short message of an
 * AnrSystemInfo into a typed result. A broadcast ANR gives its intent action, package and
 * component, and an input-dispatching ANR gives a name for its cause. Missing info, a null message
 * or an unrecognised message each give null.
 */
package com.drabenex.anrdetector

import com.drabenex.anrdetector.domain.AnrSystemInfo
import com.drabenex.anrdetector.domain.AnrSystemInfoParser
import com.drabenex.anrdetector.domain.action.ParseAnrSystemInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ParseAnrSystemInfoTest {

    private val parse = ParseAnrSystemInfo(AnrSystemInfoParser())

    /**
     * Only the short message varies between cases; the tag, long message and trace are the same
     * fixed strings.
     */
    private fun info(shortMsg: String?) = AnrSystemInfo("tag", "long", shortMsg, "trace")

    @Test
    fun broadcastAnrGivesItsActionPackageAndComponent() {
        // The cmp value com.app/.PingReceiver is split at the slash into appPackage com.app and
        // component .PingReceiver, which keeps its leading dot; flg does not appear in the
        // expected map.
        val parsed = parse(info("ANR Broadcast of Intent { act=com.app.PING flg=0x10 cmp=com.app/.PingReceiver }"))!!

        assertEquals(
            mapOf("type" to "broadcast_receiver", "action" to "com.app.PING", "appPackage" to "com.app", "component" to ".PingReceiver"),
            parsed.toMap()
        )
    }

    @Test
    fun inputDispatchingAnrIsNamedByItsCause() {
        val parsed = parse(info("ANR Input dispatching timed out (Waiting because the touched window has not finished processing the input events)"))!!

        assertEquals("input_dispatching", parsed.type)
        assertEquals("window_processing_previous_input_events", parsed.action)
    }

    @Test
    fun missingOrUnknownInfoGivesNoResult() {
        assertNull(parse(null))
        assertNull(parse(info("something else")))
        assertNull(parse(info(null)))
    }
}
