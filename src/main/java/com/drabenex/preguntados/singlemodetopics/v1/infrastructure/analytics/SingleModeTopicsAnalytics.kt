/*
 * Sends single-mode-topics screen and gameplay events through the injected TrackEvent, each with a
 * fixed name and an optional map of string parameters. Booleans become "true" or "false", counts
 * go through toString, and enum or category values are lowercased with the US locale. No state is
 * held.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.analytics

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.singlemodetopics.v1.core.analytics.SingleModeTopicsAnalyticsTracker
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.PowerUp
import java.util.Locale

class SingleModeTopicsAnalytics(
    private val trackEvent: TrackEvent
) : SingleModeTopicsAnalyticsTracker {

    override fun trackShowButton() {
        trackEvent("smt_show_button")
    }

    override fun trackTapButton(hasBadge: Boolean) {
        trackEvent("smt_click_button", buildBadgeParams(hasBadge))
    }

    /**
     * Uses a shared gameplay event name rather than the smt_ prefix, so the game_type parameter
     * added by buildPowerUpParams is what ties this event to this mode.
     */
    override fun trackUsePowerUp(type: PowerUp.Type) {
        trackEvent("Gameplay - Use PU", buildPowerUpParams(type))
    }

    /**
     * For example, 7 correct answers on a category whose toString is "ART", with the reward
     * collected, sends correct_answers "7", category "art" and reward_collected "true".
     */
    override fun trackGameOver(correctAnswers: Int, category: Category, rewardCollected: Boolean) {
        trackEvent("smt_game_over", buildGameOverParams(correctAnswers, category, rewardCollected))
    }

    override fun trackShowTimeoutPopup() {
        trackEvent("smt_show_time_over")
    }

    override fun trackShowEventCollect() {
        trackEvent("smt_show_event_collect")
    }

    override fun trackCollectEventReward() {
        trackEvent("smt_collect_event_reward")
    }

    override fun trackShowCollect(category: Category) {
        trackEvent("smt_show_collect", buildCategoryParams(category.toString().toLowerUsLocale()))
    }

    override fun trackCollect(category: Category) {
        trackEvent("smt_collect", buildCategoryParams(category.toString().toLowerUsLocale()))
    }

    private fun buildBadgeParams(hasBadge: Boolean): Map<String, String> = mapOf(
        "has_badge" to if (hasBadge) TRACK_TRUE else TRACK_FALSE
    )

    private fun buildPowerUpParams(powerUpType: PowerUp.Type) = mapOf(
        "PU_type" to powerUpType.toString().toLowerUsLocale(),
        "game_type" to "single_mode_topics"
    )

    private fun buildGameOverParams(
        correctAnswers: Int,
        category: Category,
        rewardCollected: Boolean
    ) = mapOf(
        "correct_answers" to correctAnswers.toString(),
        "category" to category.toString().toLowerUsLocale(),
        "reward_collected" to if (rewardCollected) TRACK_TRUE else TRACK_FALSE
    )

    private fun buildCategoryParams(category: String) = mapOf(
        "category" to category.toLowerUsLocale()
    )

    /**
     * Locale.US keeps lowercasing independent of the device language, so a letter such as "I"
     * always becomes "i" and event values match on every device.
     */
    private fun String.toLowerUsLocale(): String {
        return this.lowercase(Locale.US)
    }

    companion object {
        private const val TRACK_TRUE = "true"
        private const val TRACK_FALSE = "false"
    }
}
