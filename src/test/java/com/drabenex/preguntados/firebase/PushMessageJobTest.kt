/*
 * Drives the app through registration under Robolectric, moves every started activity to the
 * background, then hands six messages to the Firebase messaging service that the manifest
 * declares. It waits until six work items tagged with FcmNotificationWorker have succeeded. It
 * then reads each store the handlers write to: the notification manager, the silent history, the
 * chat rivals repository and the event bus. Last, it gives the game notification's tap intent to a
 * new dashboard and waits for the bus to report the tapped push.
 */
package com.drabenex.preguntados.firebase

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.R
import com.drabenex.preguntados.jobs.AppStart
import com.drabenex.preguntados.notification.NotificationType
import com.drabenex.preguntados.splash.DeviceStartedApplication
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.util.Collections

/**
 * Push messages from the start: after sign-in the player leaves the app, and Firebase hands the messaging
 * service one message of each kind that the handlers know and one of a type they don't; the game message's
 * notification, tapped, opens the dashboard with its game's link, which reaches the Flutter side.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceStartedApplication::class)
class PushMessageJobTest {

    @Test
    fun eachMessageReachesItsHandlerAndTheGameNotificationOpensTheDashboardWithItsLink() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName // the default process, as the package manager of a device names it
        // The lifecycle tracker is registered before sign-in, so it sees every activity the start
        // opens.
        val started = startedActivities(app)
        AppStart().register("ana@example.com")
        // Copied to a list first, because stopping an activity makes the callback remove it from
        // the set being iterated.
        started.toList().forEach { leave(it) }
        // Synchronized because the list is filled by the bus subscription and read by the test's
        // polling.
        val events = Collections.synchronizedList(mutableListOf<EventBusEvent>())
        // Subscribed before any message arrives, so the missions event and the later tap event are
        // both captured.
        EventBusModule.getEventBus().observe().subscribe { events.add(it) }

        val service = messagingService(app)
        // Six messages: a new game, an inbox message with a deep link, a silent missions message,
        // a chat message under the sendbird key, a JSON reward, and a plain-text message with an
        // unfamiliar type.
        listOf(
            "content" to "data.TYPE=NEW_GAME&data.GID=12&data.U=77&data.OPP=Bob",
            "content" to "data.INBOX_NOTIFICATION=true&data.TYPE=QUESTION_APPROVAL&data.DEEPLINK=shop",
            "content" to """{"notification_referral":"missions","type":"mission_completed","mission_id":"5","is_silent":"true"}""",
            "sendbird" to """{"sender":{"id":"77","name":"Bob"},"message":"Hi!","channel":{"channel_url":"ch-1"}}""",
            "content" to """{"kind":"reward","amount":"3"}""",
            "content" to "data.TYPE=SOMETHING_NEW&data.TEXT=Unknown",
        ).forEach { (key, value) ->
            service.onMessageReceived(RemoteMessage(Bundle().apply { putString("google.priority", "high"); putString(key, value) }))
        }

        val work = WorkManager.getInstance(app)
        // Polls until all six work items report SUCCEEDED, so every handler has run before any
        // store is read; a failed worker keeps the count below six.
        AppStart.until {
            work.getWorkInfosByTag(FcmNotificationWorker::class.java.name).get().count { it.state == WorkInfo.State.SUCCEEDED } == 6
        }
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Only ids from NotificationType.NotificationId are compared, so other notifications
        // posted during the start do not affect the list.
        val pushIds = NotificationType.NotificationId.values().map { it.id }
        // Of the six messages, only two leave a notification with a push id: 1010 and 1030.
        assertEquals(listOf(1010, 1030), notifications.activeNotifications.map { it.id }.filter { it in pushIds }.sorted())
        // Notification 1030 carries the approved-question text from the app's resources, not text
        // taken from the message.
        assertEquals(app.getString(R.string.notification_approved_question), shadowOf(notifications.getNotification(1030)).contentText)
        // The silent history holds the inbox deep link and the JSON reward amount; the elvis reads
        // deeplink and falls back to amount, giving "3" and "shop" once sorted.
        assertEquals(listOf("3", "shop"), NotificationServiceFactory.createSilentNotificationRepository(app).findAll()
            .map { (it.get("deeplink") ?: it.get("amount")).asString }.sorted())
        // The chat message records its sender id, 77, as a rival.
        assertEquals(setOf("77"), NotificationServiceFactory.createChatNotificationsRepository(app).findAll())
        // The silent missions message still posts exactly one missions event carrying its mission
        // id.
        assertEquals("5", events.single { it.type == "missions_push_arrived" }.payload.getString("mission_id"))

        // The intent saved in the game notification's content intent is the one a tap would
        // deliver.
        val tap = shadowOf(notifications.getNotification(1010).contentIntent).savedIntent
        // Setting up a dashboard with that intent plays the part of the tap.
        Robolectric.buildActivity(DashboardTabsActivity::class.java, tap).setup()
        // Waits for a push event flagged as tapped; the single call below then also requires that
        // exactly one PUSH_NOTIFICATION event was posted.
        AppStart.until { events.any { it.type == "PUSH_NOTIFICATION" && it.payload.getString("tapped") == "true" } }
        val opened = events.single { it.type == "PUSH_NOTIFICATION" }.payload
        // The payload keeps the message's own keys, so the type and game id read back as they were
        // sent.
        assertEquals(listOf("NEW_GAME", "12"), listOf(opened.getString("data.TYPE"), opened.getString("data.GID")))
    }

    /** The player leaves the activity: it pauses and stops, as its controller would make it. */
    private fun leave(activity: Activity) {
        // Activity's performPause and performStop are called by reflection; performStop takes a
        // boolean and a reason string.
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, activity, "performPause")
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, activity, "performStop",
            ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "left"))
    }

    /** The activities started and not stopped: the ones that the player leaves. */
    private fun startedActivities(app: Application): MutableSet<Activity> {
        // Insertion-ordered and synchronized; an activity is added when started and removed when
        // stopped, so the set holds the ones currently started.
        val started = Collections.synchronizedSet(LinkedHashSet<Activity>())
        // Only the started and stopped callbacks matter here; the others are left empty.
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) { started.add(activity) }
            override fun onActivityStopped(activity: Activity) { started.remove(activity) }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        return started
    }

    /** The messaging service that the manifest names for Firebase's messages, made as the device makes it. */
    private fun messagingService(app: Application): FirebaseMessagingService {
        // Asks the package manager for services in the app's own package that handle the Firebase
        // messaging action; single fails unless exactly one is declared.
        val declared = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0).single().serviceInfo
        // The class is loaded by its declared name, known only at run time, so the cast is
        // unchecked; Robolectric's service controller then creates it.
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildService(Class.forName(declared.name) as Class<FirebaseMessagingService>).create().get()
    }
}
