/*
 * Forwards each ranking analytics call to the injected TrackEvent under a fixed event name held in
 * the companion object. Some calls send only the name, while others add a map of string
 * parameters. trackCollect reports the season, tier and points, and trackNewRankingPointsEvent
 * first turns the event name into a game type through toGameType. The class keeps no state other
 * than trackEvent, so calls can come in any order.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.tracking

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.ranking.v1.core.domain.event.Events
import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent
import com.drabenex.preguntados.ranking.v1.core.domain.position.Score
import com.drabenex.preguntados.ranking.v1.core.domain.tier.Tier
import com.drabenex.preguntados.ranking.v1.core.tracking.RankingAnalytics
import java.util.Locale

class RankingAnalyticsTracker(private val trackEvent: TrackEvent) : RankingAnalytics {


    override fun trackClickFeatureButton() {
        trackEvent(CLICK_BUTTON)
    }

    /**
     * Every parameter value is sent as a string. The tier name is lowercased with Locale.US so the
     * result does not change with the device locale: a tier named "GOLD" is sent as "gold".
     */
    override fun trackCollect(seasonId: Long, tier: Tier, points: Score) {
        trackEvent(
            COLLECT,
            mapOf(
                "season_id" to seasonId.toString(),
                "tier" to tier.name.lowercase(Locale.US),
                "points" to points.value.toString()
            )
        )
    }

    override fun trackError(code: String) {
        trackEvent(ERROR, mapOf("code" to code))
    }

    override fun trackJoin() {
        trackEvent(JOIN)
    }

    /**
     * The popup event carries only the derived game type, not the event's other fields.
     */
    override fun trackNewRankingPointsEvent(pointsEvent: RankingPointsEvent) {
        trackEvent(SHOW_POP_UP, mapOf("game_type" to toGameType(pointsEvent.name)))
    }

    override fun trackShowInfoPoints() {
        trackEvent(INFO_POINTS)
    }

    override fun trackShowSeasonEndPopUp() {
        trackEvent(SHOW_END_SEASON)
    }

    // Maps a ranking points event name to the game type reported to analytics.
    private fun toGameType(name: String): String {
        // The event name is compared as a string against each Events entry's name, and the first
        // match wins. A name equal to Events.CLASSIC_GAME_WON.name yields "classic". A name that
        // matches nothing still produces an event, tagged "unknown".
        return when {
            name == Events.DAILY_QUESTION_ANSWER.name -> "daily_question"
            name == Events.CLASSIC_GAME_WON.name -> "classic"
            name == Events.TRIVIATHON_MISSION_COMPLETED.name -> "single_mode_triviathon"
            name == Events.SURVIVAL_GAME_WON.name -> "survival"
            name == Events.MISSION_TASK_COMPLETED.name -> "mission"
            name == Events.FIRST_JOIN.name -> "tutorial_end"
            name == Events.TOPIC_CATEGORY_COMPLETED.name -> "single_mode_topics"
            else -> "unknown"
        }
    }

    /**
     * These are the event names passed to trackEvent, one for each tracking method.
     */
    companion object {
        private const val CLICK_BUTTON = "rank_click_button"
        private const val COLLECT = "rank_collect_season_reward"
        private const val ERROR = "rank_error"
        private const val JOIN = "rank_join"
        private const val SHOW_POP_UP = "rank_show_popup"
        private const val INFO_POINTS = "rank_info_points"
        private const val SHOW_END_SEASON = "rank_show_end_season"
    }
}
