/*
 * Handles the invite-friend deep link by sending an invite as a side effect, and never produces an
 * intent. The invite is sent while execute itself runs, before anyone subscribes to the result.
 * Its subscription is kept in the parser's CompositeDisposable.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent
import com.drabenex.dashboard.infrastructure.service.FirebaseLinkGenerator
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.invites.Invites
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class SharingDeepLinkParser : DeepLinkParser {

    private val compositeDisposable = CompositeDisposable()

    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> {
        // Any other path, or a link without a referral parameter, sends nothing, and the returned
        // Maybe is empty in every case.
        if (deeplink.path == "/invite_friend_link") {
            deeplink.parameters["referral"]?.let {
                sendInvite(it)
            }
        }
        return Maybe.empty()
    }

    fun sendInvite(referral: String) {
        Invites
                .sendInvite(
                    "preguntados://home/dashboard/accept_invite",
                    referral,
                    FirebaseLinkGenerator.params(CredentialsManager.getInstance().getUserId()),
                    emptyMap()
                )
                .subscribe()
            .addTo(compositeDisposable)
    }
}
