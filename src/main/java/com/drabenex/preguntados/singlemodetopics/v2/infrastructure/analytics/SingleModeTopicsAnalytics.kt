/*
 * Turns single-mode-topics game actions into named analytics events, each sent through the
 * injected TrackEvent, most with a map of string parameters. Each public method picks a fixed
 * event name and hands its arguments to a private builder, which turns the values into strings and
 * lowercases them with Locale.US. The class implements both tracker interfaces, so one instance
 * serves callers of either. It keeps no state beyond trackEvent.
 */
package com.drabenex.preguntados.singlemodetopics.v2.infrastructure.analytics

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.PowerUp
import com.drabenex.preguntados.singlemodetopics.v2.core.analytics.SingleModeTopicsAnalyticsTracker
import com.drabenex.preguntados.singlemodetopics.v2.core.analytics.TopicsTracker
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.CategoryAttempts
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Price
import java.util.Locale

class SingleModeTopicsAnalytics(
    private val trackEvent: TrackEvent
) : SingleModeTopicsAnalyticsTracker, TopicsTracker {

    override fun trackTapButton(hasBadge: Boolean) {
        trackEvent("smt_click_button", buildTapButtonParams(hasBadge))
    }

    override fun trackPlayCategory(category: String) {
        trackEvent("smt_play_category", buildCategoryParams(category))
    }

    override fun trackUsePowerUp(type: PowerUp.Type) {
        trackEvent("Gameplay - Use PU", buildPowerUpParams(type))
    }

    override fun trackShowButton() {
        trackEvent("smt_show_button")
    }

    override fun trackGameOver(correctAnswers: Int, category: Category, rewardCollected: Boolean) {
        trackEvent("smt_game_over", buildGameOverParams(correctAnswers, category, rewardCollected))
    }

    override fun trackShowCollect(category: Category) {
        trackEvent("smt_show_collect", buildCategoryParams(category.toString().toLowerCaseUs()))
    }

    override fun trackCollect(category: Category) {
        trackEvent("smt_collect", buildCategoryParams(category.toString().toLowerCaseUs()))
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

    override fun trackShowSummary(attempts: List<CategoryAttempts>) {
        trackEvent("smt_show_summary", buildSummaryParams(attempts))
    }

    override fun trackClickRenewAttempts(category: Category, price: Price) {
        trackEvent("smt_click_renew_attempts", buildRenewAttemptsParams(category, price))
    }

    override fun trackRenewAttemptsFinished(category: Category, price: Price, isSuccess: Boolean) {
        trackEvent("smt_renew_attempts_finished", buildRenewFinishedParams(category, price, isSuccess))
    }

    override fun trackShowRenewAttempts(category: Category, price: Price) {
        trackEvent("smt_show_renew_attempts", buildRenewAttemptsParams(category, price))
    }

    /**
     * TopicsTracker's form: the same event, with the renew popup's step as its iteration.
     */
    override fun trackShowRenewAttempts(category: Category, price: Price, step: Int) {
        // Adding a pair to the map gives a new map with iteration last. For example, step 2 sends
        // category, currency and amount, then iteration="2".
        trackEvent("smt_show_renew_attempts", buildRenewAttemptsParams(category, price) + ("iteration" to step.toString()))
    }

    /**
     * linkedMapOf keeps insertion order, so parameters reach trackEvent in the order listed.
     */
    private fun buildRenewAttemptsParams(category: Category, price: Price) = linkedMapOf(
        "category" to category.toString().toLowerCaseUs(),
        "currency" to price.currency.toString().toLowerCaseUs(),
        "amount" to price.amount.toString()
    )

    /**
     * These are the same three keys as buildRenewAttemptsParams, plus is_success as "true" or
     * "false".
     */
    private fun buildRenewFinishedParams(category: Category, price: Price, isSuccess: Boolean) = linkedMapOf(
        "category" to category.toString().toLowerCaseUs(),
        "currency" to price.currency.toString().toLowerCaseUs(),
        "amount" to price.amount.toString(),
        "is_success" to isSuccess.toString()
    )

    /**
     * Each key is the lowercased category name itself, not a fixed "category" key. An attempt with
     * remainingAttempts 3 maps its category's name to "3". If two entries share a category,
     * associate keeps the last one. An empty list gives an empty map.
     */
    private fun buildSummaryParams(attempts: List<CategoryAttempts>) = attempts.associate {
        it.category.toString().toLowerCaseUs() to it.remainingAttempts.toString()
    }

    /**
     * This is called with the raw string from trackPlayCategory and with Category.toString()
     * output. Both end up lowercased here.
     */
    private fun buildCategoryParams(category: String) = linkedMapOf(
        "category" to category.toLowerCaseUs()
    )

    private fun buildTapButtonParams(hasBadge: Boolean) = linkedMapOf("has_badge" to hasBadge.toString())

    /**
     * game_type is a constant, so every power-up event sent from this class carries
     * single_mode_topics.
     */
    private fun buildPowerUpParams(type: PowerUp.Type) = linkedMapOf(
        "PU_type" to type.toString().toLowerCaseUs(),
        "game_type" to "single_mode_topics"
    )

    private fun buildGameOverParams(correctAnswers: Int, category: Category, rewardCollected: Boolean) = linkedMapOf(
        "correct_answers" to correctAnswers.toString(),
        "category" to category.toString().toLowerCaseUs(),
        "reward_collected" to rewardCollected.toString()
    )

    /**
     * Locale.US keeps the result the same whatever the device locale, which matters for cases like
     * the Turkish dotted and dotless i.
     */
    private fun String.toLowerCaseUs() = this.lowercase(Locale.US)
}
