package com.drabenex.preguntados.ranking

/**
 * The ranking's switches that the app hands in through RankingModule.init.
 */
interface RankingVariants {
    val isFeedPointsEnabled: Boolean
    val isRankingLifecycleConnectEnabled: Boolean
    fun isTopPlayersEnabled(): Boolean
    fun isRankingEndSeasonDisabled(): Boolean
    fun isFriendsEnabled(): Boolean
    fun isNavigationToProfileEnabled(): Boolean
}
