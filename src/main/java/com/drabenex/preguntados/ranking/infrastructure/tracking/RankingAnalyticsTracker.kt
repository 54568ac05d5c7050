/*
 * Turns ranking screen and season actions into named analytics events and sends them through the
 * injected TrackEvent. Each override picks one event-name constant from the companion. Where the
 * event needs detail, it first builds a string-to-string parameter map; the other overrides send
 * the bare name. All values become text before sending: ids and points through toString, tier
 * names lowercased, and points-event names mapped to short game-type labels.
 */
package com.drabenex.preguntados.ranking.infrastructure.tracking

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.ranking.core.domain.event.Events
import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent
import com.drabenex.preguntados.ranking.v1.core.domain.position.Score
import com.drabenex.preguntados.ranking.core.domain.tier.Tier
import com.drabenex.preguntados.ranking.core.tracking.RankingAnalytics
import java.util.Locale

class RankingAnalyticsTracker(private val trackEvent: TrackEvent) : RankingAnalytics {

    override fun trackClickFeatureButton() {
        trackEvent.invoke(CLICK_BUTTON)
    }

    override fun trackCollect(seasonId: Long, tier: Tier, points: Score) {
        // The tier name is lowercased with Locale.US, so the value does not change with the device
        // language (for example, Turkish dotless i).
        val params = mapOf(
            "season_id" to seasonId.toString(),
            "tier" to tier.name.lowercase(Locale.US),
            "points" to points.value.toString()
        )

        trackEvent.invoke(COLLECT, params)
    }

    override fun trackError(code: String) {
        val params = mapOf(
            "code" to code
        )

        trackEvent.invoke(ERROR, params)
    }

    override fun trackJoin() {
        trackEvent.invoke(JOIN)
    }

    override fun trackNewRankingPointsEvent(pointsEvent: RankingPointsEvent) {
        val params = mapOf(
            "game_type" to toGameType(pointsEvent.name)
        )

        trackEvent.invoke(SHOW_POP_UP, params)
    }

    override fun trackShowInfoPoints() {
        trackEvent.invoke(INFO_POINTS)
    }

    override fun trackShowSeasonEndPopUp() {
        trackEvent.invoke(SHOW_END_SEASON)
    }

    /**
     * Compares the event's name with enum constant names. Any name not listed here, including a
     * new Events entry, falls back to "unknown".
     */
    private fun toGameType(eventName: String): String {
        return when (eventName) {
            Events.DAILY_QUESTION_ANSWER.name -> "daily_question"
            Events.CLASSIC_GAME_WON.name -> "classic"
            Events.TRIVIATHON_MISSION_COMPLETED.name -> "single_mode_triviathon"
            Events.SURVIVAL_GAME_WON.name -> "survival"
            Events.MISSION_TASK_COMPLETED.name -> "mission"
            Events.FIRST_JOIN.name -> "tutorial_end"
            else -> "unknown"
        }
    }

    @Deprecated(message = "A way to get analytics events from the server-side is being created")
    companion object {
        private const val CLICK_BUTTON = "rank_click_button"
        private const val COLLECT = "rank_collect_season_reward"
        private const val ERROR = "rank_error"
        private const val INFO_POINTS = "rank_info_points"
        private const val JOIN = "rank_join"
        private const val SHOW_END_SEASON = "rank_show_end_season"
        private const val SHOW_POP_UP = "rank_show_popup"
    }
}
