/*
 * Routes a deep link to the achievements screen, whatever its path or parameters contain.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent

import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.ui.achievements.AchievementsActivity

import io.reactivex.rxjava3.core.Maybe

class AchievementsDeepLinkParser : DeepLinkParser {

    /**
     * fromCallable waits until subscription to create the intent, so nothing is built if the Maybe
     * is never subscribed.
     */
    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> =
        Maybe.fromCallable { achievementsIntent(context) }

    companion object {
        private fun achievementsIntent(context: Context): Intent =
            AchievementsActivity.getIntent(context)
    }
}
