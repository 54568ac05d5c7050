/*
 * Turns a deep link into an intent for the shop screen, opening the page named by the link's page
 * parameter. fromCallable defers building the intent until the Maybe is subscribed, so it is
 * rebuilt on each subscription.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent
import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.shop.presentation.window.ShopActivity
import io.reactivex.rxjava3.core.Maybe

class ShopDeeplinkParser : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> {
        return Maybe.fromCallable { createShopIntent(context, this, deeplink) }
    }

    /**
     * Falls back to GEMS_TAB when the link has no page parameter; for example, page=X yields X.
     */
    fun getPageParameter(deeplink: DeepLink) =
        deeplink.parameters[PARAMETER_PAGE] ?: GEMS_TAB

    private companion object {
        const val PARAMETER_PAGE = "page"
        const val GEMS_TAB = "GEMS_TAB"

        private fun createShopIntent(
            context: Context,
            shopDeeplinkParser: ShopDeeplinkParser,
            deeplink: DeepLink
        ) =
            ShopActivity.newIntent(context, shopDeeplinkParser.getPageParameter(deeplink))
    }
}
