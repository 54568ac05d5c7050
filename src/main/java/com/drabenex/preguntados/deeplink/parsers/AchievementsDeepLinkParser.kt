package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent

import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.ui.achievements.AchievementsActivity

import ht.l_2

/**
 * Builds the achievements screen intent without reading the deep link's path or parameters.
 */
class AchievementsDeepLinkParser : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): l_2<Intent> =
        l_2.v { achievementsIntent(context) }

    companion object {
        private fun achievementsIntent(context: Context): Intent =
            AchievementsActivity.getIntent(context)
    }
}
