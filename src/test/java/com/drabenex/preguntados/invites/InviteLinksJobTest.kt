package com.drabenex.preguntados.invites

import com.drabenex.preguntados.flutter.callFromDart
import com.drabenex.preguntados.flutter.dashboardEngine
import com.drabenex.preguntados.invites.ReferralInviteJobTest.Companion.registeredLink
import com.drabenex.preguntados.invites.ReferralInviteJobTest.Companion.sharedText
import com.drabenex.preguntados.jobs.AppStart
import com.drabenex.preguntados.splash.DeviceStartedApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The dashboard's invite links from the start: the deep links preguntados://share_link/share_invite_link and
 * preguntados://sharing/invite_friend_link share an invite with the short link that the link service stand-in made
 * and the game server registered, and the share link channel's generateShareLink answers such a link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceStartedApplication::class)
class InviteLinksJobTest {

    @Test
    fun theDashboardSharesAndAnswersInviteLinks() {
        val engine = dashboardEngine(AppStart().register("ana@example.com"))
        for (path in listOf("share_link/share_invite_link", "sharing/invite_friend_link")) {
            val invitation = mapOf("scheme" to "preguntados", "deeplink" to path, "referral" to "spring", "deep_link" to "preguntados://home/dashboard/accept_invite")
            callFromDart(engine, "com.drabenex.preguntados.flutter_module/deeplink", "navigate", invitation)
            assertTrue(path, sharedText().contains(registeredLink()))
        }
        val answer = callFromDart(engine, "com.drabenex.preguntados.flutter_module/share_link", "generateShareLink", mapOf("source" to "profile"))
        assertEquals(listOf(0, registeredLink()), answer)
        assertTrue(registeredLink().startsWith("https://links.example/l/"))
    }
}
