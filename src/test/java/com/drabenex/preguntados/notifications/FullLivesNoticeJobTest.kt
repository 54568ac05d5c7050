/*
 * Runs the app under Robolectric up to a registered player's dashboard engine and drives lives
 * through the wallet method channel, watching the shadow AlarmManager and NotificationManager. The
 * default time zone is shifted so local time reads near noon, notification permission is granted,
 * and a lifecycle callback keeps the set of started activities so the test can pause and stop
 * them. Replies from the channel are lists whose second item holds the result. The scheduled
 * alarm's PendingIntent is fired by hand once the activities are stopped, and the posted notice's
 * content intent is inspected.
 */
package com.drabenex.preguntados.notifications

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.os.Bundle
import com.drabenex.preguntados.R
import com.drabenex.preguntados.flutter.callFromDart
import com.drabenex.preguntados.flutter.dashboardEngine
import com.drabenex.preguntados.jobs.AppStart
import com.drabenex.preguntados.splash.DeviceStartedApplication
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.util.Collections
import java.util.Calendar
import java.util.TimeZone

/**
 * The full-lives notice from the start: the Dart side spends lives through the wallet channel (one more than the
 * player has: refused); spending some schedules nothing, spending the last one schedules the notice for when the
 * lives are full; when it is due the notice shows, and its tap opens the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceStartedApplication::class)
class FullLivesNoticeJobTest {

    @Test
    fun spendingTheLastLifeSchedulesTheNoticeWhoseTapOpensTheDashboard() {
        // the notice is only for lives full at 10:00 or later: the player's clock reads about noon
        val hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        // Moves the default zone so local time is noon at the current UTC hour: at UTC hour 3 the
        // zone becomes GMT+9, and at hour 14 it becomes GMT-2; minutes are untouched.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - hour)))
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Kept in start order; onActivityStopped removes entries, so the set holds the activities
        // currently started.
        val started = Collections.synchronizedSet(LinkedHashSet<Activity>())
        app.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacksAdapter() {
            override fun onActivityStarted(activity: Activity) { started.add(activity) }
            override fun onActivityStopped(activity: Activity) { started.remove(activity) }
        })
        val engine = dashboardEngine(AppStart().register("ana@example.com"))
        val wallet = "com.drabenex.preguntados.flutter_module/wallet"
        // Reads the LIVES amount from the second item of the channel's reply.
        fun lives() = callFromDart(engine, wallet, "getCurrencyAmount", mapOf("currencyType" to "LIVES"))!![1] as Int
        // Amounts and reasons go to the channel as strings in the argument map.
        fun spend(amount: Int) = callFromDart(engine, wallet, "decreaseCurrency", mapOf("currencyType" to "LIVES",
            "amount" to amount.toString(), "gamePlay" to "classic", "decreaseCurrencyReason" to "game"))
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

        assertEquals(0, lives())
        // With zero lives, spending one is refused and the reply's second item is "error".
        assertEquals("error", spend(1)!![1])
        callFromDart(engine, wallet, "increaseCurrency", mapOf("currencyType" to "LIVES", "amount" to "3",
            "gamePlay" to "classic", "increaseCurrencyReason" to "refill", "isPaid" to "false"))
        spend(1)
        // The spend completes asynchronously, so the test waits until 3 - 1 = 2 lives remain.
        AppStart.until { lives() == 2 }
        // Gives any alarm time to be scheduled, so the null check below cannot pass merely because
        // scheduling had not happened yet.
        Thread.sleep(500)
        assertNull(alarms.peekNextScheduledAlarm())

        spend(2)
        // Spending the last two lives leaves zero, and the test waits until an alarm appears.
        AppStart.until { alarms.peekNextScheduledAlarm() != null }
        // the player leaves the app before the lives are full
        started.toList().forEach {
            // Calls Activity's own performPause and then performStop by reflection, so each
            // started activity goes through pause and stop before the alarm fires.
            ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, it, "performPause")
            ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, it, "performStop",
                ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "left"))
        }
        // Sends the scheduled PendingIntent directly, as the alarm going off would.
        alarms.nextScheduledAlarm!!.operation!!.send()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Picks the notice out by its text equal to the LIVES_FILL string, so other notifications
        // do not match.
        fun notice() = notifications.allNotifications.firstOrNull { shadowOf(it).contentText == app.getString(R.string.LIVES_FILL) }
        AppStart.until { notice() != null }
        // savedIntent is the intent wrapped by the notice's content PendingIntent, so its
        // component is what a tap would open.
        val tap = shadowOf(notice()!!.contentIntent).savedIntent
        assertEquals(DashboardTabsActivity::class.java.name, tap.component!!.className)
    }

    /**
     * Gives every callback an empty body, so the test overrides only started and stopped.
     */
    private open class ActivityLifecycleCallbacksAdapter : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
