/*
 * Checks the chat, missions, common and inbox handlers directly, with fakes that record what the
 * chat and missions handlers pass on. The chat cases cover a wrapped sendbird payload, a sender
 * without a name, a message without a sender, non-JSON text and a missing channel. The missions
 * cases cover the referral claim, the silent default and a text field parsed as a query string.
 * The last case shows the common and inbox handlers splitting plain-text messages between them and
 * leaving JSON to neither.
 */
package com.drabenex.preguntados.firebase.presentation.handler

import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.firebase.domain.service.ChatNotificationsService
import com.drabenex.preguntados.firebase.domain.service.SilentNotificationsService
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules by which the push worker's handlers claim a message and what they make of it. */
@RunWith(RobolectricTestRunner::class)
class PushHandlersRulesTest {

    /**
     * Each arrival the chat handler reports, as rival id and distinct flag, in call order.
     */
    private val arrived = mutableListOf<Pair<String, Boolean?>>()
    private val chat = ChatNotificationHandler(object : ChatNotificationsService {
        override fun notifyChatNotificationArrived(rivalId: String, isDistinct: Boolean?) {
            arrived.add(rivalId to isDistinct)
        }
    })
    private val events = mutableListOf<EventBusEvent>()
    private val missions = MissionsNotificationHandler(object : EventBus {
        override fun notify(event: EventBusEvent) {
            events.add(event)
        }

        override fun observe(): Observable<EventBusEvent> = Observable.empty()
    })

    @Test
    fun aChatPushIsShownWithItsChatLinkOnlyWithASenderNameAndAMessage() {
        // The payload may sit under a sendbird key; the link is built from the sender id and the
        // channel URL, with source=deeplink appended.
        val bundle = chat.createBundle(
            """{"sendbird":{"sender":{"id":"77","name":"Bob"},"message":"Hi!","isDistinct":true,"channel":{"channel_url":"ch-1"}}}"""
        )
        assertEquals("FLUTTER_CHAT", bundle.getString("data.TYPE"))
        assertEquals("preguntados://flutter_chat?userId=77&channelUrl=ch-1&source=deeplink", bundle.getString("data.DL"))
        assertEquals("Hi!", bundle.getString("message"))

        // A sender without a name yields an empty bundle, yet the arrival is still reported, with
        // a null flag.
        assertTrue(chat.createBundle("""{"sender":{"id":"78"},"message":"Hi!"}""").isEmpty)
        // No sender, or text that is not JSON, yields an empty bundle and reports nothing, so the
        // list holds just two arrivals.
        assertTrue(chat.createBundle("""{"message":"no sender"}""").isEmpty)
        assertTrue(chat.createBundle("sendbird, but no JSON").isEmpty)
        assertEquals(listOf("77" to true, "78" to null), arrived)
        // With no channel, the channelUrl parameter is left empty rather than the link being
        // dropped.
        assertEquals("preguntados://flutter_chat?userId=79&channelUrl=&source=deeplink",
            chat.createBundle("""{"sender":{"id":"79","name":"Al"},"message":"Hi!"}""").getString("data.DL"))
    }

    @Test
    fun aMissionsPushAlwaysReachesTheBusAndIsSilentUnlessItSaysOtherwise() {
        // There is no is_silent key, so the message is treated as silent.
        val silent = """{"notification_referral":"missions","type":"completed","mission_id":"5"}"""
        assertTrue(missions.canHandle(silent))
        assertFalse(missions.canHandle("""{"notification_referral":"inbox"}"""))
        assertTrue(missions.createBundle(silent).isEmpty)

        // is_silent is the string "false", and the text field holds a query string, trailing
        // ampersand included, that becomes the bundle.
        val alert = """{"notification_referral":"missions","type":"unlocked","is_silent":"false","text":"data.TYPE=CUSTOM&data.TEXT=New%20mission&"}"""
        val bundle = missions.createBundle(alert)
        assertEquals("New mission", bundle.getString("data.TEXT"))

        // Both messages reach the bus; the unlocked one has no mission_id, and its payload reads
        // "0".
        assertEquals(listOf("5", "0"), events.map { it.payload.getString("mission_id") })
        assertEquals("missions_push_arrived", events[1].type)
    }

    @Test
    fun aPlainTextPushIsClaimedByExactlyOneOfTheCommonAndInboxHandlers() {
        val common = CommonNotificationHandler()
        val inbox = InboxNotificationHandler(object : SilentNotificationsService {
            override fun addNotificationToHistory(notification: JsonObject) {}
        })
        // A segment without an equals sign and a key with an empty value are both left out of the
        // bundle.
        val plain = "data.TYPE=CUSTOM&data.TEXT=hello&broken&data.X="
        val inboxText = "data.INBOX_NOTIFICATION=true&data.TEXT=hi"
        // The INBOX_NOTIFICATION flag moves a plain-text message from the common handler to the
        // inbox one.
        assertTrue(common.canHandle(plain) && !inbox.canHandle(plain))
        assertTrue(inbox.canHandle(inboxText) && !common.canHandle(inboxText))
        // JSON is claimed by neither handler.
        assertFalse(common.canHandle("""{"json":true}""") || inbox.canHandle("""{"json":true}"""))

        val bundle = common.createBundle(plain)
        assertEquals(setOf("data.TYPE", "data.TEXT"), bundle.keySet())
    }
}
