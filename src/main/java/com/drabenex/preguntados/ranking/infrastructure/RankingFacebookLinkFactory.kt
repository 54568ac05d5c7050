/*
 * Builds the ranking Facebook link by wrapping a LegacyLinkService, made from the activity and
 * actions, in RankingFacebookLinkService, so callers see only the RankingFacebookLink interface.
 */
package com.drabenex.preguntados.ranking.infrastructure

import androidx.fragment.app.FragmentActivity
import com.drabenex.gamescommon.social.FacebookActions
import com.drabenex.preguntados.facebooklink.v1.infrastructure.LegacyLinkService
import com.drabenex.preguntados.ranking.RankingFacebookLink

object RankingFacebookLinkFactory {

    fun createFacebookLink(fragmentActivity: FragmentActivity, facebookActions: FacebookActions): RankingFacebookLink {
        val legacyFacebookLink = LegacyLinkService(fragmentActivity, facebookActions)
        return RankingFacebookLinkService(legacyFacebookLink)
    }
}
