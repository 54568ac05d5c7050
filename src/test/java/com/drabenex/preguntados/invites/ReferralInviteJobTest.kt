package com.drabenex.preguntados.invites

import android.content.Intent
import com.drabenex.preguntados.flutter.FlutterIntegrationActivity
import com.drabenex.preguntados.flutter.callFromDart
import com.drabenex.preguntados.flutter.dashboardEngine
import com.drabenex.preguntados.jobs.AppStart
import com.drabenex.preguntados.splash.DeviceStartedApplication
import gameserver.AppSettings
import io.flutter.embedding.engine.FlutterEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/**
 * Invites from the start: with the referral progression toggle on, the Dart side opens
 * preguntados://referral_progression, the Flutter screen with the app's channels; its invite channel refuses an
 * invite without a referral, and shares one with a referral: AppsFlyer's SDK gets a short link from the link service
 * stand-in, the game server stand-in registers it, and the share chooser carries the registered link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceStartedApplication::class)
class ReferralInviteJobTest {

    @Test
    fun theReferralScreenSharesAnInvite() {
        val start = AppStart()
        start.server.area(AppSettings::class.java).toggles["is_referral_progression_enabled"] = true
        val dashboard = start.register("ana@example.com")
        val link = mapOf("scheme" to "preguntados", "deeplink" to "referral_progression")
        callFromDart(dashboardEngine(dashboard), "com.drabenex.preguntados.flutter_module/deeplink", "navigate", link)
        val screen = AppStart.next(FlutterIntegrationActivity::class.java)
        assertEquals("referral_progression", screen.intent.getStringExtra("route"))
        val engine = ReflectionHelpers.getField<FlutterEngine>(screen, "flutterEngine")

        val invite = "com.drabenex.preguntados.flutter_module/invite"
        assertEquals("1000", callFromDart(engine, invite, "invite", emptyMap<String, String>())!![1])
        assertEquals(listOf(0, null), callFromDart(engine, invite, "invite", mapOf("referral" to "spring")))
        assertTrue(sharedText().contains(registeredLink()))
    }

    companion object {
        /** The link that the app registered for the link service's last short link: its id on the app's link domain. */
        fun registeredLink(): String {
            val application = RuntimeEnvironment.getApplication() as DeviceStartedApplication
            val domain = application.getString(com.drabenex.preguntados.dynamiclinks.R.string.custom_dynamic_link_domain)
            return "https://$domain/l/" + application.oneLink.links().last().substringAfterLast('/')
        }

        /** The text of the share chooser that the app starts next. */
        fun sharedText(): String {
            var chooser: Intent? = null
            AppStart.until { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { chooser = it } != null }
            assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
            return chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        }
    }
}
