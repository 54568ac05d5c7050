package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent

import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.ui.settings.AccountActivity

import ht.l_2

/**
 * Builds the account screen intent without reading the deep link's path or parameters.
 */
class AccountDeeplinkParser : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): l_2<Intent> =
        l_2.v { accountIntent(context) }

    companion object {

        private fun accountIntent(context: Context): Intent = AccountActivity.getIntent(context)
    }
}
