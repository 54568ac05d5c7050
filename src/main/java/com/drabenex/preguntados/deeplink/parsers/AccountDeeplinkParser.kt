/*
 * Maps any deep link to the account settings screen, ignoring the link's content. The intent is
 * built lazily through Maybe.fromCallable, when the Maybe is subscribed.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent

import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.ui.settings.AccountActivity

import io.reactivex.rxjava3.core.Maybe

class AccountDeeplinkParser : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> =
        Maybe.fromCallable { accountIntent(context) }

    companion object {

        private fun accountIntent(context: Context): Intent = AccountActivity.getIntent(context)
    }
}
