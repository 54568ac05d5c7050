package com.drabenex.preguntados.ranking.infrastructure

import com.drabenex.preguntados.ranking.RankingVariants
import com.drabenex.preguntados.toggles.TogglesModule

/**
 * The ranking's switches read from the app's toggles on every call, so a toggle refresh applies at
 * once. Each falls back to the ranking's usual behaviour when the toggle is unknown.
 */
class TogglesRankingVariants : RankingVariants {

    override val isFeedPointsEnabled: Boolean
        get() = isEnabled("is_ranking_feed_points_enabled", true)

    override val isRankingLifecycleConnectEnabled: Boolean
        get() = isEnabled("is_ranking_lifecycle_connect_enabled", true)

    override fun isTopPlayersEnabled(): Boolean = isEnabled("is_ranking_top_players_enabled", true)

    override fun isRankingEndSeasonDisabled(): Boolean = isEnabled("is_ranking_end_season_disabled", false)

    override fun isFriendsEnabled(): Boolean = isEnabled("is_ranking_friends_enabled", true)

    override fun isNavigationToProfileEnabled(): Boolean = isEnabled("is_ranking_navigation_to_profile_enabled", true)

    private fun isEnabled(name: String, default: Boolean) =
        TogglesModule.getTogglesService().find(name, default).isEnabled
}
