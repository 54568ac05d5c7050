/*
 * Handles the share-invite link by sending an invite as a side effect, and every branch returns an
 * empty Maybe. Only the path "/share_invite_link" with both "referral" and "deep_link" parameters
 * sends anything. Parameters with the "p_" and "ap_" prefixes are split into two maps for
 * Invites.sendInvite.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent
import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.invites.Invites
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class ShareInviteLinkDeepLinkParser : DeepLinkParser {

    private val compositeDisposable = CompositeDisposable()

    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> {
        return when (deeplink.path) {
            "/share_invite_link" -> shareInviteLink(deeplink)
            else -> Maybe.empty()
        }
    }

    private fun shareInviteLink(deeplink: DeepLink): Maybe<Intent> {
        // A missing referral or deep_link skips the send entirely.
        val referral = deeplink.parameters["referral"] ?: return Maybe.empty()
        val deepLink = deeplink.parameters["deep_link"] ?: return Maybe.empty()
        // The invite is sent when execute runs, before anything subscribes to the returned Maybe.
        Invites.sendInvite(
            deepLink,
            referral,
            deeplink.parameters.filterByPrefix(PARAMETERS_PREFIX),
            deeplink.parameters.filterByPrefix(ADDITIONAL_PARAMETERS_PREFIX)
        )
            .subscribe()
            .addTo(compositeDisposable)
        return Maybe.empty()
    }

    /**
     * Keeps keys starting with the prefix and strips it, e.g. "p_source" to x becomes "source" to
     * x; every other key is dropped.
     */
    private fun Map<String, String>.filterByPrefix(prefix: String): Map<String, String> =
        filterKeys {
            it.startsWith(prefix)
        }.mapKeys {
            it.key.removePrefix(prefix)
        }

    companion object {
        private const val PARAMETERS_PREFIX = "p_"
        private const val ADDITIONAL_PARAMETERS_PREFIX = "ap_"
    }

}
