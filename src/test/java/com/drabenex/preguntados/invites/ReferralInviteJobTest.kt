package com.drabenex.preguntados.invites

import com.drabenex.preguntados.flutter.FlutterIntegrationActivity
import com.drabenex.preguntados.flutter.callFromDart
import com.drabenex.preguntados.flutter.dashboardEngine
import com.drabenex.preguntados.invites.infrastructure.service.CustomInvitesService.LongLinkGeneratedException
import com.drabenex.preguntados.jobs.AppStart
import com.drabenex.preguntados.splash.DeviceStartedApplication
import gameserver.AppSettings
import io.flutter.embedding.engine.FlutterEngine
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/**
 * Invites from the start: with the referral progression toggle on, the Dart side opens
 * preguntados://referral_progression, the Flutter screen with the app's channels; its invite channel refuses an
 * invite without a referral. An invite with one asks AppsFlyer's OneLink service for a short link: the served SDK posts
 * to its own https host, which no setting points elsewhere, and the service is not rebuilt; without an answer the SDK
 * gives its long link, which the invites service refuses (three tries, two seconds apart), so the share fails. The
 * deep links preguntados://share_link/share_invite_link and preguntados://sharing/invite_friend_link send such an
 * invite from the dashboard and end at the same refusal.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceStartedApplication::class)
class ReferralInviteJobTest {

    @Test
    fun theReferralScreenOpensWithItsChannels() {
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
        assertEquals(listOf(1, "1001", "Sharing Error", "Sharing failed"), callFromDart(engine, invite, "invite", mapOf("referral" to "spring")))

        // The share and invite-friend links end the same way, with no screen: their invites fail (no error handler).
        val refused = java.util.Collections.synchronizedList(mutableListOf<Throwable?>())
        RxJavaPlugins.setErrorHandler { refused.add(it.cause) }
        for (path in listOf("share_link/share_invite_link", "sharing/invite_friend_link")) {
            val invitation = mapOf("scheme" to "preguntados", "deeplink" to path, "referral" to "spring", "deep_link" to "preguntados://home/dashboard/accept_invite")
            callFromDart(dashboardEngine(dashboard), "com.drabenex.preguntados.flutter_module/deeplink", "navigate", invitation)
        }
        AppStart.until { synchronized(refused) { refused.count { it is LongLinkGeneratedException } } == 2 }
        RxJavaPlugins.setErrorHandler(null)
    }
}
