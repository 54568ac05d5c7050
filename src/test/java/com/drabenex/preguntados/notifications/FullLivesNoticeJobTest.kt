package com.drabenex.preguntados.notifications

import android.app.AlarmManager
import android.app.NotificationManager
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
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - hour)))
        val app = RuntimeEnvironment.getApplication()
        val engine = dashboardEngine(AppStart().register("ana@example.com"))
        val wallet = "com.drabenex.preguntados.flutter_module/wallet"
        fun lives() = callFromDart(engine, wallet, "getCurrencyAmount", mapOf("currencyType" to "LIVES"))!![1] as Int
        fun spend(amount: Int) = callFromDart(engine, wallet, "decreaseCurrency", mapOf("currencyType" to "LIVES",
            "amount" to amount.toString(), "gamePlay" to "classic", "decreaseCurrencyReason" to "game"))
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

        assertEquals(0, lives())
        assertEquals("error", spend(1)!![1])
        callFromDart(engine, wallet, "increaseCurrency", mapOf("currencyType" to "LIVES", "amount" to "3",
            "gamePlay" to "classic", "increaseCurrencyReason" to "refill", "isPaid" to "false"))
        spend(1)
        AppStart.until { lives() == 2 }
        Thread.sleep(500)
        assertNull(alarms.nextScheduledAlarm)

        spend(2)
        AppStart.until { alarms.nextScheduledAlarm != null }
        alarms.nextScheduledAlarm!!.operation!!.send()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        AppStart.until { notifications.allNotifications.isNotEmpty() }
        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals(DashboardTabsActivity::class.java.name, tap.component!!.className)
    }
}
