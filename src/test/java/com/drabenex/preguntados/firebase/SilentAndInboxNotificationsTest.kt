/*
 * Tests the inbox and silent handlers against one fake service that appends every notification it
 * receives to a shared history list. The inbox handler claims query-string messages flagged as
 * inbox, and the silent handler claims JSON. Both record what they claim, and only a non-silent
 * inbox message yields a bundle to show.
 */
package com.drabenex.preguntados.firebase

import com.drabenex.preguntados.firebase.domain.service.SilentNotificationsService
import com.drabenex.preguntados.firebase.presentation.handler.InboxNotificationHandler
import com.drabenex.preguntados.firebase.presentation.handler.SilentNotificationHandler
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SilentAndInboxNotificationsTest {

    /**
     * JUnit makes a new instance for each test, so each history starts empty and its indexes start
     * at 0.
     */
    private val history = mutableListOf<JsonObject>()
    private val service = object : SilentNotificationsService {
        override fun addNotificationToHistory(notification: JsonObject) {
            history.add(notification)
        }
    }
    private val inbox = InboxNotificationHandler(service)
    private val silent = SilentNotificationHandler(service)

    @Test
    fun anInboxNotificationIsRecordedAndShownWithItsDeepLinkUnlessSilent() {
        // A percent-encoded title and a bare deep link, to check both decoding and the scheme
        // prefix.
        val alert = "data.INBOX_NOTIFICATION=true&data.TITLE=Hi%20there&data.DEEPLINK=shop"
        assertTrue(inbox.canHandle(alert))
        assertFalse(silent.canHandle(alert))

        val bundle = inbox.createBundle(alert)

        assertEquals("Hi there", bundle.getString("data.TITLE"))
        assertEquals("preguntados://shop", bundle.getString("data.DEEPLINK"))
        assertEquals("shop", history[0].get("deeplink").asString)
        assertEquals("Hi there", history[0].get("title").asString)

        // A silent inbox message yields an empty bundle but is still recorded, which brings the
        // history to 2.
        assertTrue(inbox.createBundle("$alert&data.IS_SILENT=true").isEmpty)
        assertEquals(2, history.size)
    }

    @Test
    fun aJsonNotificationIsOnlyRecorded() {
        val json = """{"type":"reward","amount":3}"""
        assertFalse(inbox.canHandle(json))
        assertTrue(silent.canHandle(json))

        assertTrue(silent.createBundle(json).isEmpty)
        // The amount keeps its JSON number type in the history.
        assertEquals(3, history[0].get("amount").asInt)
    }
}
