package com.drabenex.preguntados.flutter

import android.os.Looper
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.splash.DeviceStartedApplication
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity
import com.drabenex.preguntados.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The dashboard's channels answer the Dart side's calls. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceStartedApplication::class)
class DashboardChannelsJobTest {

    @Test
    fun theTogglesAnswerAndTheSettingsLinkOpensTheSettings() {
        CredentialsManager.getInstance().storeCredentials("c", 7L, "a@b.c", "ana", true, null, null, null,
            false, false, null, null, null, null)
        val dashboard = Robolectric.buildActivity(DashboardTabsActivity::class.java).setup().get()
        val engine = dashboardEngine(dashboard)

        assertEquals(listOf(0, false),
            callFromDart(engine, "com.drabenex.preguntados.flutter_module/toggle", "isToggleEnabled", "unknown_toggle"))

        val link = mapOf("scheme" to "preguntados", "deeplink" to "settings")
        assertEquals(listOf(0, null),
            callFromDart(engine, "com.drabenex.preguntados.flutter_module/deeplink", "navigate", link))
        var next = shadowOf(dashboard).nextStartedActivity
        val deadline = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(dashboard).nextStartedActivity
        }
        assertEquals(SettingsActivity::class.java.name, next?.component?.className)
    }
}
