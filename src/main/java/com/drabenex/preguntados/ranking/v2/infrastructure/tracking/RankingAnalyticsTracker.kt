/*
 * Turns ranking screen actions and states into analytics calls by implementing RankingAnalytics on
 * top of two injected callables. trackEvent receives a companion event name, sometimes with a
 * string-to-string parameter map, and trackAttribute records the player's current league. Enum
 * values are sent either as their names lowercased with Locale.US or through the private mapping
 * helpers, which turn them into fixed keys. Numbers are sent as decimal strings. The class keeps
 * no state between calls, so its methods can be called in any order.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.tracking

import com.drabenex.preguntados.analytics.core.actions.TrackAttribute
import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.ranking.v2.core.domain.PromotionStatus
import com.drabenex.preguntados.ranking.v2.core.domain.event.CappedEventType
import com.drabenex.preguntados.ranking.v2.core.domain.event.CappedEventType.CLASSIC_GAME_MAX_WINS
import com.drabenex.preguntados.ranking.v2.core.domain.event.CappedEventType.CLASSIC_GAME_MIN_CROWNS
import com.drabenex.preguntados.ranking.v2.core.domain.event.Events.CLASSIC_GAME_WON
import com.drabenex.preguntados.ranking.v2.core.domain.event.Events.DAILY_QUESTION_ANSWER
import com.drabenex.preguntados.ranking.v2.core.domain.event.Events.FIRST_JOIN
import com.drabenex.preguntados.ranking.v2.core.domain.event.Events.MISSION_TASK_COMPLETED
import com.drabenex.preguntados.ranking.v2.core.domain.event.Events.ELRERIO_GAME_WON
import com.drabenex.preguntados.ranking.v2.core.domain.event.Events.SURVIVAL_GAME_WON
import com.drabenex.preguntados.ranking.v2.core.domain.event.Events.TOPIC_CATEGORY_COMPLETED
import com.drabenex.preguntados.ranking.v2.core.domain.event.Events.TRIVIATHON_MISSION_COMPLETED
import com.drabenex.preguntados.ranking.v2.core.domain.event.Events.TUG_OF_WAR_GAME_WON
import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsError
import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsError.EVENT_NOT_FOUND
import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsError.NO_EVENTS
import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsError.NO_RANKING
import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsError.RANKING_EXPIRED
import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsEvent
import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueName
import com.drabenex.preguntados.ranking.v2.core.domain.position.Score
import com.drabenex.preguntados.ranking.v2.core.domain.reward.RewardType.COINS
import com.drabenex.preguntados.ranking.v2.core.domain.reward.RewardType.CREDITS
import com.drabenex.preguntados.ranking.v2.core.domain.reward.RewardType.RIGHT_ANSWERS
import com.drabenex.preguntados.ranking.v2.core.domain.tier.Tier
import com.drabenex.preguntados.ranking.v2.core.domain.tier.TierReward
import com.drabenex.preguntados.ranking.v2.core.tracking.EndSeasonPopUpType
import com.drabenex.preguntados.ranking.v2.core.tracking.RankingAnalytics
import com.drabenex.preguntados.ranking.v2.infrastructure.tracking.RankingAnalyticsTracker.FriendsStatus.DISABLED
import com.drabenex.preguntados.ranking.v2.infrastructure.tracking.RankingAnalyticsTracker.FriendsStatus.ENABLED
import java.util.Locale

class RankingAnalyticsTracker(private val trackEvent: TrackEvent,
                              private val trackAttribute: TrackAttribute) : RankingAnalytics {

    override fun trackActualLeague(leagueName: LeagueName) {
         // The league is sent as a user attribute rather than an event, using the enum constant's
         // name lowercased with Locale.US.
         trackAttribute(ACTUAL_LEAGUE, leagueName.toLowerCase())
    }

    override fun trackClassicGameCap(eventType: CappedEventType) {
        // This is an exhaustive when over CappedEventType with no else branch, so adding a
        // constant to that type breaks compilation here until the new constant is mapped. The
        // min-crowns cap is reported as "give_up".
        val key = when (eventType) {
            CLASSIC_GAME_MAX_WINS -> "max_classic_wins"
            CLASSIC_GAME_MIN_CROWNS -> "give_up"
        }
        trackEvent(SHOW_CAP, mapOf("type" to key))
    }

    override fun trackClickChest(tier: Tier) {
        trackEvent(CLICK_CHEST, mapOf("tier" to tier.name.lowercase(Locale.US)))
    }

    override fun trackClickFeatureButton() {
        trackEvent(CLICK_BUTTON)
    }

    override fun trackClickLeagues() {
        trackEvent(CLICK_LEAGUES)
    }

    override fun trackCollect(seasonId: Long, tier: Tier, points: Score, promotionStatus: PromotionStatus, newLeague: LeagueName, tierRewards: TierReward) {
        // When findBy returns null for a type, the safe call below yields null and the value is
        // sent as "0" instead of being left out. As a result, the collect event always carries all
        // eight keys.
        val creditsAmount = tierRewards.findBy(CREDITS)
        val rightAnswersAmount = tierRewards.findBy(RIGHT_ANSWERS)
        val coinsAmount = tierRewards.findBy(COINS)

        // Every value in this map is a string. For example, seasonId 42 and a Score whose value is
        // 150 are sent as "42" and "150".
        trackEvent(COLLECT, mapOf(
                "season_id" to seasonId.toString(),
                "tier" to tier.name.lowercase(Locale.US),
                "points" to points.value.toString(),
                "status" to promotionStatus.name.lowercase(Locale.US),
                "new_league" to newLeague.toLowerCase(),
                "credits_won" to creditsAmount?.amount.longToStringOrZero(),
                "right_answer_won" to rightAnswersAmount?.amount.longToStringOrZero(),
                "coins_won" to coinsAmount?.amount.longToStringOrZero()
        ))
    }

    override fun trackError(code: String) {
        // The code is forwarded unchanged, with no lowercasing or mapping.
        trackEvent(ERROR, mapOf("code" to code))
    }

    override fun trackFriendsTabClick() {
        trackEvent(FRIENDS_CLICK_TAB)
    }

    override fun trackJoin() {
        trackEvent(JOIN)
    }

    override fun trackNewRankingPointsEvent(pointsEvent: RankingPointsEvent) {
        // The event's name string is matched against the names of the Events constants. An event
        // that matches none of them is still tracked, with game_type "unknown".
        val gameType = pointsEvent.name.gameTypeFromEventName()
        trackEvent(SHOW_POP_UP, mapOf("game_type" to gameType))
    }

    override fun trackProfileNavigation() {
        trackEvent(CLICK_PROFILE)
    }

    override fun trackShowFriends(status: FriendsStatus, quantity: Int) {
        // DISABLED is reported as "coming_soon". The quantity is sent as its decimal string,
        // including 0.
        trackEvent(SHOW_FRIENDS, mapOf(
                "status" to status.statusToKey(),
                "quantity" to quantity.toString()
        ))
    }

    override fun trackShowInfoPoints() {
        trackEvent(INFO_POINTS)
    }

    override fun trackShowInfoPointsError(reason: RankingPointsError) {
        val pointReason = reason.pointsErrorToKey()
        trackEvent(SHOW_INFO_POINTS_ERROR, mapOf("reason" to pointReason))
    }

    override fun trackShowSeasonEndPopUp(endSeasonPopUpType: EndSeasonPopUpType) {
        trackEvent(SHOW_END_SEASON, mapOf("type" to endSeasonPopUpType.name.lowercase(Locale.US)))
    }

    /**
     * Shared by trackActualLeague and trackCollect, so league names are lowercased the same way in
     * attributes and in events.
     */
    private fun LeagueName.toLowerCase() = name.lowercase(Locale.US)

    /**
     * This when is exhaustive over RankingPointsError with no else branch, so adding a new error
     * breaks compilation until it gets a key.
     */
    private fun RankingPointsError.pointsErrorToKey(): String {
        return when (this) {
            NO_RANKING -> "no_ranking"
            RANKING_EXPIRED -> "ranking_expired"
            EVENT_NOT_FOUND -> "event_not_found"
            NO_EVENTS -> "no_events"
        }
    }

    /**
     * Turns a missing amount into "0". For example, null gives "0" and 25 gives "25".
     */
    private fun Long?.longToStringOrZero(): String {
        return this?.toString() ?: "0"
    }

    private fun FriendsStatus.statusToKey(): String {
        return when (this) {
            DISABLED -> "coming_soon"
            ENABLED -> "enabled"
        }
    }

    /**
     * Compares against each Events constant's name because the points event exposes its name as a
     * String. The else branch makes this mapping total, unlike the enum-based mappers above, so a
     * new event name falls back to "unknown" instead of failing to compile.
     */
    private fun String.gameTypeFromEventName(): String {
        return when (this) {
            DAILY_QUESTION_ANSWER.name -> "daily_question"
            CLASSIC_GAME_WON.name -> "classic"
            TRIVIATHON_MISSION_COMPLETED.name -> "single_mode_triviathon"
            SURVIVAL_GAME_WON.name -> "survival"
            MISSION_TASK_COMPLETED.name -> "mission"
            FIRST_JOIN.name -> "tutorial_end"
            TOPIC_CATEGORY_COMPLETED.name -> "single_mode_topics"
            ELRERIO_GAME_WON.name -> "pic_duel"
            TUG_OF_WAR_GAME_WON.name -> "tug_of_war"
            else -> "unknown"
        }
    }

    /**
     * The overridden trackShowFriends takes this type as a parameter, so the RankingAnalytics
     * interface refers to this nested enum.
     */
    enum class FriendsStatus {
        DISABLED,
        ENABLED
    }

    /**
     * These are the event names passed to trackEvent. The exception is ACTUAL_LEAGUE, which is
     * used only as the trackAttribute key and has no rank_ prefix.
     */
    private companion object {

        const val JOIN = "rank_join"
        const val SHOW_POP_UP = "rank_show_popup"
        const val CLICK_PROFILE = "rank_click_profile"
        const val CLICK_LEAGUES = "rank_click_leagues"
        const val CLICK_CHEST = "rank_click_chest"
        const val COLLECT = "rank_collect_season_reward"
        const val ERROR = "rank_error"
        const val SHOW_FRIENDS = "rank_show_friends"
        const val FRIENDS_CLICK_TAB = "rank_click_friends_tab"
        const val SHOW_END_SEASON = "rank_show_end_season"
        const val INFO_POINTS = "rank_info_points"
        const val SHOW_INFO_POINTS_ERROR = "rank_show_points_error"
        const val CLICK_BUTTON = "rank_click_button"
        const val SHOW_CAP = "rank_show_cap"
        const val ACTUAL_LEAGUE = "actual_league"

    }

}
