package com.drabenex.preguntados.notifications

import android.Manifest
import android.app.NotificationManager
import android.os.Looper
import com.drabenex.preguntados.flutter.callFromDart
import com.drabenex.preguntados.flutter.dashboardEngine
import com.drabenex.preguntados.jobs.AppStart
import com.drabenex.preguntados.splash.DeviceStartedApplication
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity
import com.drabenex.preguntados.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Local notifications from the start: the Dart side schedules two notifications on the local
 * notifications channel and cancels one; after the delay the other is shown, and its tap opens its link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceStartedApplication::class)
class LocalNotificationJobTest {

    @Test
    fun aScheduledNotificationShowsAfterItsDelayAndItsTapOpensItsLink() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName // the default process, as the package manager of a device names it
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val engine = dashboardEngine(AppStart().register("ana@example.com"))
        val local = "com.drabenex.preguntados.flutter_module/notifications/local"
        fun notification(id: String, title: String?) = mapOf(
            "id" to id, "channel" to mapOf("id" to "reminders", "name" to "Reminders"), "title" to title,
            "body" to "Come back and play", "remaining_time_in_millis" to 2_000, "deep_link" to "settings"
        )

        assertEquals(listOf(0, null), callFromDart(engine, local, "schedule", notification("lives", "Your lives are full")))
        assertEquals(listOf(0, null), callFromDart(engine, local, "schedule", notification("gift", "A gift")))
        assertEquals(listOf(0, null), callFromDart(engine, local, "cancel", mapOf("id" to "gift")))
        assertEquals("5002", callFromDart(engine, local, "schedule", notification("bad", null))!![1])

        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The two seconds pass (WorkManager times the delay by the wall clock, and runs the work once it is due).
        AppStart.until {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            manager.getNotification("lives".hashCode()) != null
        }
        val shown = manager.getNotification("lives".hashCode())
        assertEquals("Your lives are full", shadowOf(shown).contentTitle)
        assertNull(manager.getNotification("gift".hashCode()))

        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(DashboardTabsActivity::class.java.name, app.packageManager.resolveActivity(tap, 0)!!.activityInfo.name)
        Robolectric.buildActivity(DashboardTabsActivity::class.java, tap).setup()
        AppStart.next(SettingsActivity::class.java)
    }
}
