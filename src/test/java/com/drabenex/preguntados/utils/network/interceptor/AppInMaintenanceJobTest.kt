/*
 * Drives the maintenance channel through a registered player's dashboard engine. Before any
 * report, isInMaintenance answers null. appInMaintenance with an until value in seconds replies
 * with 0 and null and opens AppInMaintenanceActivity. That screen shows the title and the end time
 * formatted by DateUtils.
 */
package com.drabenex.preguntados.utils.network.interceptor

import android.text.format.DateUtils
import android.widget.TextView
import com.drabenex.preguntados.R
import com.drabenex.preguntados.flutter.callFromDart
import com.drabenex.preguntados.flutter.dashboardEngine
import com.drabenex.preguntados.jobs.AppStart
import com.drabenex.preguntados.splash.DeviceStartedApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The maintenance notice from the start: the Dart side reports the app in maintenance until a time (in
 * seconds, as Dart sends an int), and the maintenance screen tells the signed-in player until when.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceStartedApplication::class)
class AppInMaintenanceJobTest {

    @Test
    fun theChannelOpensTheMaintenanceScreenWithItsEndTime() {
        val app = RuntimeEnvironment.getApplication()
        val engine = dashboardEngine(AppStart().register("ana@example.com"))
        val channel = "com.drabenex.preguntados.flutter_module.networking.app_maintenance"

        assertNull(callFromDart(engine, channel, "isInMaintenance"))
        // The until value is an Int because that is what the Dart side sends, not a Long.
        assertEquals(listOf(0, null), callFromDart(engine, channel, "appInMaintenance", mapOf("until" to 1_900_000_000)))

        val screen = AppStart.next(AppInMaintenanceActivity::class.java)
        assertEquals(app.getString(R.string.maintenance_active_user_popup_title), screen.findViewById<TextView>(R.id.title)!!.text.toString())
        // The screen multiplies seconds by 1000, so 1_900_000_000 s becomes 1_900_000_000_000 ms.
        // That value is formatted with date and time for the application's locale and time zone,
        // so the expected text is built the same way instead of being written out.
        val until = DateUtils.formatDateTime(app, 1_900_000_000_000L, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
        assertEquals(until, screen.findViewById<TextView>(R.id.date_time)!!.text.toString())
    }
}
