/*
 * Runs the inbox end to end under Robolectric from a device-started application. Three push
 * payloads go to the app's messaging service, WorkManager workers process them, and then the Dart
 * side opens the inbox screen. The test reads the inbox and chat method channels on that screen's
 * own Flutter engine, checking what was stored and that flush empties each store. Every channel
 * answer is a list whose first item is 0, followed by the result.
 */
package com.drabenex.preguntados.inbox

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.drabenex.preguntados.firebase.FcmNotificationWorker
import com.drabenex.preguntados.flutter.FlutterIntegrationActivity
import com.drabenex.preguntados.flutter.callFromDart
import com.drabenex.preguntados.flutter.dashboardEngine
import com.drabenex.preguntados.jobs.AppStart
import com.drabenex.preguntados.splash.DeviceStartedApplication
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import io.flutter.embedding.engine.FlutterEngine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/**
 * The inbox from the start: pushed inbox, silent and chat messages are stored; the Dart side opens
 * preguntados://flutter_inbox, and the inbox screen's channels give what was stored and empty it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceStartedApplication::class)
class InboxJobTest {

    @Test
    fun theInboxScreenGivesWhatThePushesStoredAndFlushEmptiesIt() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName // the default process, as the package manager of a device names it
        val dashboard = AppStart().register("ana@example.com")
        val service = messagingService(app)
        // Two content payloads, one query-string inbox notification and one JSON reward, plus a
        // sendbird chat message from sender 77; each one becomes its own RemoteMessage.
        listOf(
            "content" to "data.INBOX_NOTIFICATION=true&data.IS_SILENT=true&data.TITLE=A%20gift&data.DEEPLINK=shop",
            "content" to """{"kind":"reward","amount":"3"}""",
            "sendbird" to """{"sender":{"id":"77","name":"Bob"},"message":"Hi!"}""",
        ).forEach { (key, value) -> service.onMessageReceived(RemoteMessage(Bundle().apply { putString(key, value) })) }
        // Waits until three workers tagged with FcmNotificationWorker's class name have succeeded,
        // so the stores are read only after every push is processed.
        AppStart.until {
            WorkManager.getInstance(app).getWorkInfosByTag(FcmNotificationWorker::class.java.name).get()
                .count { it.state == WorkInfo.State.SUCCEEDED } == 3
        }

        val link = mapOf("scheme" to "preguntados", "deeplink" to "flutter_inbox")
        callFromDart(dashboardEngine(dashboard), "com.drabenex.preguntados.flutter_module/deeplink", "navigate", link)
        // The Dart navigate call starts FlutterIntegrationActivity with the inbox route.
        val inbox = AppStart.next(FlutterIntegrationActivity::class.java)
        assertEquals("inbox", inbox.intent.getStringExtra("route"))
        // The inbox channels are called on this screen's engine, read by reflection from its
        // flutterEngine field.
        val engine = ReflectionHelpers.getField<FlutterEngine>(inbox, "flutterEngine")

        val channel = "com.drabenex.preguntados.flutter_module/inbox"
        // Item 1 of the answer is the stored notifications, as a JSON string.
        val stored = JsonParser.parseString(callFromDart(engine, channel, "getNotifications")!![1] as String).asJsonArray
        // Only the two content pushes become inbox entries; the chat message is kept in its own
        // store.
        assertEquals(2, stored.size())
        // Each entry is told apart by its title if it has one, otherwise by its amount: "A gift"
        // comes from the inbox push, and "3" from the reward payload.
        assertEquals(setOf("A gift", "3"), stored.map { (it.asJsonObject.get("title") ?: it.asJsonObject.get("amount")).asString }.toSet())
        // flush answers 0 with no result, and the next read gives an empty JSON array.
        assertEquals(listOf(0, null), callFromDart(engine, channel, "flush"))
        assertEquals(listOf(0, "[]"), callFromDart(engine, channel, "getNotifications"))

        val chat = "com.drabenex.preguntados.flutter_module/chat/notifications"
        // The chat store holds the sender id 77 from the sendbird payload, not the message text.
        assertEquals(listOf(0, listOf("77")), callFromDart(engine, chat, "getChatNotifications"))
        assertEquals(listOf(0, null), callFromDart(engine, chat, "flush"))
        assertEquals(listOf(0, emptyList<String>()), callFromDart(engine, chat, "getChatNotifications"))
    }

    /** The messaging service that the manifest names for Firebase's messages, made as the device makes it. */
    private fun messagingService(app: Application): FirebaseMessagingService {
        // Asks the package manager for the service that handles the Firebase messaging action in
        // this package; single fails the test unless exactly one such service is declared.
        val declared = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0).single().serviceInfo
        // Builds the declared class through Robolectric and runs create, so the service's onCreate
        // has run before any message is delivered.
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildService(Class.forName(declared.name) as Class<FirebaseMessagingService>).create().get()
    }
}
