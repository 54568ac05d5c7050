/*
 * Starts the app with the fake server's chat toggle on, registers, and calls the dashboard's
 * Flutter engine on the toggle and deep-link channels as the Dart side would. A reply of [0,
 * value] is a success. The set toggle answers true and an unknown one false, and the settings link
 * replies null and opens SettingsActivity.
 */
package com.drabenex.preguntados.flutter

import com.drabenex.preguntados.jobs.AppStart
import com.drabenex.preguntados.splash.DeviceStartedApplication
import com.drabenex.preguntados.ui.settings.SettingsActivity
import gameserver.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the start to the dashboard, whose channels answer the Dart side's calls. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceStartedApplication::class)
class DashboardChannelsJobTest {
    /**
     * The channel names under which the engine's handlers answer.
     */
    private val toggles = "com.drabenex.preguntados.flutter_module/toggle"
    private val deepLinks = "com.drabenex.preguntados.flutter_module/deeplink"

    @Test
    fun theTogglesAnswerAndTheSettingsLinkOpensTheSettings() {
        val start = AppStart()
        // Set before register, so the toggles loaded during the start include it.
        start.server.area(AppSettings::class.java).toggles["is_chat_enabled"] = true
        val engine = dashboardEngine(start.register("ana@example.com"))

        assertEquals(listOf(0, true), callFromDart(engine, toggles, "isToggleEnabled", "is_chat_enabled"))
        // An unknown toggle answers false rather than an error reply.
        assertEquals(listOf(0, false), callFromDart(engine, toggles, "isToggleEnabled", "unknown_toggle"))

        assertEquals(listOf(0, null), callFromDart(engine, deepLinks, "navigate", mapOf("scheme" to "preguntados", "deeplink" to "settings")))
        assertTrue(AppStart.next(SettingsActivity::class.java) is SettingsActivity)
    }
}
