/*
 * Declares every analytics event the ranking feature reports, from navigation and tab clicks to
 * joins, reward collection, points events, boosters, caps, errors and tutorial or season-end
 * popups. Callers pass domain values such as Tier, LeagueName and PromotionStatus, and an
 * implementation turns them into tracked events. The interface sets no order in which these calls
 * must be made.
 */
package com.drabenex.preguntados.ranking.v4.core.tracking

import com.drabenex.preguntados.ranking.v4.core.domain.PromotionStatus
import com.drabenex.preguntados.ranking.v4.core.domain.event.CappedEventType
import com.drabenex.preguntados.ranking.v4.core.domain.event.RankingPointsError
import com.drabenex.preguntados.ranking.v4.core.domain.event.RankingPointsEvent
import com.drabenex.preguntados.ranking.v4.core.domain.league.LeagueName
import com.drabenex.preguntados.ranking.v4.core.domain.position.Score
import com.drabenex.preguntados.ranking.v4.core.domain.tier.Tier
import com.drabenex.preguntados.ranking.v4.core.domain.tier.TierReward
import com.drabenex.preguntados.ranking.v4.infrastructure.tracking.RankingAnalyticsTracker

interface RankingAnalytics {

    fun trackNavViewRanking()

    fun trackJoin()

    /**
     * Takes the whole context of one reward collection at once, so the call site must have the id,
     * tier, score, promotion status, league and reward all available together.
     */
    fun trackCollect(
        id: Long,
        tier: Tier,
        score: Score,
        promotionStatus: PromotionStatus,
        league: LeagueName,
        tierReward: TierReward
    )

    fun trackFriendsTabClick()

    fun trackTopPlayersTabClick()

    fun trackProfileNavigation()

    fun trackNewRankingPointsEvent(rankingPointsEvent: RankingPointsEvent)

    fun trackNewVariableRankingPointsEvent(rankingPointsEvent: RankingPointsEvent)

    /**
     * The active boosters arrive as one String, and the combined multiplier is passed separately
     * as a Float.
     */
    fun trackActiveBoosters(activeBoosters: String, multiplier: Float)

    fun trackShowInfoPoints()

    fun trackShowInfoPointsError(error: RankingPointsError)

    fun trackClassicGameCap(cappedEventType: CappedEventType)

    fun trackCollectSeasonFinished(promotionStatus: PromotionStatus, league: LeagueName)

    fun trackClickChest(tier: Tier)

    fun trackError(message: String)

    /**
     * The message may be null, but an exception is required. trackError takes only a message, for
     * failures that have no exception object.
     */
    fun trackCallbackCrash(callbackName: String, message: String?, exception: Exception)

    fun trackUserPromotedLeague(league: LeagueName)

    fun trackActualLeague(league: LeagueName)

    /**
     * rankingId defaults to 0 when a caller leaves it out.
     */
    fun trackShowFriends(status: RankingAnalyticsTracker.FriendsStatus, rankingId: Int = 0)

    fun trackShowTutorial()

    fun trackShowTopPlayersTutorial()

    fun trackShowSeasonEndPopUp(type: EndSeasonPopUpType)

    fun trackClickLeagues()

    fun trackLeagueClick()

    fun trackClickFeatureButton()

    fun trackTopPlayersEndSeasonTabClick()

    fun trackTopPlayersPlayerTapped(position: Int)

}
