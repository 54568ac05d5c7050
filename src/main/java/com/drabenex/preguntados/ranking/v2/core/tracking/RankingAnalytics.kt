/*
 * Declares the ranking feature's analytics contract: one method per user action or outcome to
 * report, each taking only the domain values that event needs and returning nothing. As an
 * interface it holds no state and sets no call order. The friends status type is nested in the
 * infrastructure tracker class.
 */
package com.drabenex.preguntados.ranking.v2.core.tracking

import com.drabenex.preguntados.ranking.v2.core.domain.PromotionStatus
import com.drabenex.preguntados.ranking.v2.core.domain.event.CappedEventType
import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsError
import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsEvent
import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueName
import com.drabenex.preguntados.ranking.v2.core.domain.position.Score
import com.drabenex.preguntados.ranking.v2.core.domain.tier.Tier
import com.drabenex.preguntados.ranking.v2.core.domain.tier.TierReward
import com.drabenex.preguntados.ranking.v2.infrastructure.tracking.RankingAnalyticsTracker

interface RankingAnalytics {

    fun trackClickLeagues()

    fun trackClickFeatureButton()

    /**
     * friendsWithLeagues defaults to 0, so callers reporting a status without a count need not
     * pass one.
     */
    fun trackShowFriends(
        status: RankingAnalyticsTracker.FriendsStatus,
        friendsWithLeagues: Int = 0
    )

    fun trackFriendsTabClick()

    fun trackClickChest(tier: Tier)

    fun trackNewRankingPointsEvent(rankingPointsEvent: RankingPointsEvent)

    fun trackClassicGameCap(eventType: CappedEventType)

    /**
     * All six values describe one collect action and are passed together in a single call.
     */
    fun trackCollect(
        leagueId: Long,
        tier: Tier,
        newScore: Score,
        promotionStatus: PromotionStatus,
        league: LeagueName,
        tierReward: TierReward
    )

    fun trackShowSeasonEndPopUp(type: EndSeasonPopUpType)

    fun trackActualLeague(league: LeagueName)

    fun trackJoin()

    fun trackProfileNavigation()

    fun trackShowInfoPointsError(error: RankingPointsError)

    fun trackError(errorMessage: String)

    fun trackShowInfoPoints()
}
