package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent
import com.drabenex.dashboard.infrastructure.service.FirebaseLinkGenerator
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.invites.Invites
import ht.l_2
import jt.a_2

class SharingDeepLinkParser : DeepLinkParser {

    /**
     * Holds the subscription made in sendInvite for the lifetime of this parser.
     */
    private val compositeDisposable = a_2()

    override fun execute(context: Context, deeplink: DeepLink): l_2<Intent> {
        // An invite is sent only for the invite-friend path with a referral parameter; any other
        // path, or a missing referral, sends nothing.
        if (deeplink.path == "/invite_friend_link") {
            deeplink.parameters["referral"]?.let {
                sendInvite(it)
            }
        }
        // Returned whether or not an invite was sent, so this parser never supplies an intent of
        // its own.
        return l_2.m()
    }

    fun sendInvite(referral: String) {
        cu.a_2.a(
            Invites
                .sendInvite(
                    "preguntados://home/dashboard/accept_invite",
                    referral,
                    FirebaseLinkGenerator.params(CredentialsManager.getInstance().getUserId()),
                    emptyMap()
                )
                .O(),
            compositeDisposable
        )
    }
}
