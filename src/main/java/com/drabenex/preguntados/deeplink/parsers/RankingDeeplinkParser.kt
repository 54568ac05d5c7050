package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.drabenex.preguntados.deeplink.domain.DeepLink
import io.reactivex.rxjava3.core.Maybe

class RankingDeeplinkParser : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> {
        return when (deeplink.path) {
            "/iap/booster" -> rankingBoosterIapIntent(context)
            "/booster" -> rankingBoosterIntent(context)
            else -> defaultRanking()
        }
    }

    /**
     * Completes without emitting, so the caller gets no Intent; defaultRanking only forwards here.
     */
    private fun emptyRanking(): Maybe<Intent> = Maybe.create { it.onComplete() }

    private fun defaultRanking(): Maybe<Intent> = emptyRanking()

    private fun rankingBoosterIntent(context: Context): Maybe<Intent> =
        intentFromUrl(context, "preguntados://home/rankingbooster")

    private fun rankingBoosterIapIntent(context: Context): Maybe<Intent> =
        intentFromUrl(context, "preguntados://home/rankingbooster/iap")

    private fun intentFromUrl(context: Context, url: String): Maybe<Intent> =
        Maybe.fromCallable { intentFromUrl(url, context) }

    companion object {
        /**
         * setPackage restricts resolution to components of this app, so no other app can receive
         * the URL.
         */
        private fun intentFromUrl(url: String, context: Context) =
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.packageName)
    }
}
