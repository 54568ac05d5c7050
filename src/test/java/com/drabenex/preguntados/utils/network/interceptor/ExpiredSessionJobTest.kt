package com.drabenex.preguntados.utils.network.interceptor

import com.drabenex.preguntados.flutter.callFromDart
import com.drabenex.preguntados.flutter.dashboardEngine
import com.drabenex.preguntados.jobs.AppStart
import com.drabenex.preguntados.login.LoginActivity
import com.drabenex.preguntados.splash.DeviceStartedApplication
import com.drabenex.preguntados.ui.achievements.AchievementsActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An expired session from the start: the server ends the player's session (signed out everywhere, a
 * password set on another device), so the app's next request is refused and so is signing in again;
 * the expired session notice opens, and its button leads to the login screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceStartedApplication::class)
class ExpiredSessionJobTest {

    @Test
    fun aRefusedSessionShowsTheNoticeWhoseButtonLeadsToLogin() {
        val start = AppStart()
        val dashboard = start.register("ana@example.com")
        val me = start.server.playerByEmail("ana@example.com")
        start.server.signOut(me)
        me.devices.clear()
        me.password = "s3cret"

        val link = mapOf("scheme" to "preguntados", "deeplink" to "achievements")
        callFromDart(dashboardEngine(dashboard), "com.drabenex.preguntados.flutter_module/deeplink", "navigate", link)
        AppStart.next(AchievementsActivity::class.java)
        val notice = AppStart.next(ExpiredSessionActivity::class.java)
        // the dashboard's own requests may be refused first and open the notice before the achievements' refusal is logged
        AppStart.until {
            val log = start.server.requests()
            val refused = log.indexOf("GET /api/users/${me.id}/achievements?status=ALL 403")
            refused > 0 && "POST /api/login 400" in log.drop(refused + 1)
        }

        notice.findViewById<android.view.View>(com.drabenex.tools.R.id.accept_button)!!.performClick()
        AppStart.next(LoginActivity::class.java)
    }
}
