/*
 * Redirects the link to the app's own onboarding invite route by building a view intent for a
 * fixed preguntados URI.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.drabenex.preguntados.deeplink.domain.DeepLink

import io.reactivex.rxjava3.core.Maybe

class InviteFriendsDeepLinkParser : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> =
        Maybe.fromCallable { inviteFriendsIntent(context) }

    companion object {
        private fun inviteFriendsIntent(context: Context): Intent {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse("preguntados://home/dashboard/onboarding_invite"))
            // Limiting the intent to this app's package keeps other apps that handle the same
            // scheme from receiving it.
            intent.setPackage(context.packageName)
            return intent
        }
    }
}
