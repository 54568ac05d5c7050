/*
 * Turns moments in the topics game mode into named analytics events: each method builds a flat map
 * of string attributes and passes it, along with an event name, to the injected TrackEvent. The
 * tracker keeps no state, so its calls are independent and can come in any order. Category names,
 * error names and currencies are lowercased with Locale.US so that values do not depend on the
 * device language. A null channel becomes an empty string, while a null question index or url
 * becomes "unknown".
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.analytics

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.analytics.core.domain.TrackEventAction
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Price
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.analytics.RenewalError
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.analytics.TopicsTracker
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Category
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.PowerUp
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.Reward

import java.util.Locale

internal class DefaultTopicsTracker(
    private val trackEvent: TrackEvent
) : TopicsTracker {

    /**
     * The id is sent under original_question_id. A missing index or url is reported as the literal
     * "unknown" rather than being left out of the map.
     */
    override fun trackBackupQuestionUsed(originalQuestionId: Long, questionIndex: Int?, url: String?) {
        trackEvent(
            "smt_backup_question_used",
            mapOf(
                "original_question_id" to originalQuestionId.toString(),
                "question_index" to (questionIndex?.toString() ?: "unknown"),
                "url" to (url ?: "unknown")
            )
        )
    }

    /**
     * The currency is taken from Price's toString and lowercased, and the amount from its
     * toString. The same category, channel, currency and amount keys are reused in the
     * renewal-finished and show-renewal events.
     */
    override fun trackClickRenewAttempts(category: Category, channel: String?, price: Price) {
        trackEvent(
            "smt_click_renew_attempts",
            mapOf(
                "category" to category.name.lowercase(Locale.US),
                "channel" to (channel ?: ""),
                "currency" to price.currency.toString().lowercase(Locale.US),
                "amount" to price.amount.toString()
            )
        )
    }

    /**
     * Here the reward's type name fills the currency key, so collected coins appear as currency
     * "coins" next to the reward's amount.
     */
    override fun trackCollect(category: Category, channel: String?, reward: Reward) {
        trackEvent(
            "smt_collect",
            mapOf(
                "category" to category.name.lowercase(Locale.US),
                "channel" to (channel ?: ""),
                "currency" to reward.type.name.lowercase(Locale.US),
                "amount" to reward.amount.toString()
            )
        )
    }

    /**
     * Each reward becomes one key chosen by rewardEventKey. Because associate keeps the last pair
     * for a repeated key, two COINS rewards of 5 and 10 report coins_won=10, not 15. An empty list
     * sends an empty map.
     */
    override fun trackCollectEventReward(rewards: List<Reward>) {
        trackEvent(
            "smt_collect_event_reward",
            rewards.associate { rewardEventKey(it.type) to it.amount.toString() })
    }

    /**
     * The spelled-out if produces the same "true" or "false" text that toString would.
     */
    override fun trackGameOver(category: Category, channel: String?, correctAnswers: Int, rewardCollected: Boolean) {
        trackEvent(
            "smt_game_over",
            mapOf(
                "category" to category.name.lowercase(Locale.US),
                "channel" to (channel ?: ""),
                "correct_answers" to correctAnswers.toString(),
                "reward_collected" to if (rewardCollected) "true" else "false"
            )
        )
    }

    override fun trackImageQuestionUsed(questionId: Long, questionIndex: Int?, url: String?) {
        trackEvent(
            "smt_image_question_used",
            mapOf(
                "question_id" to questionId.toString(),
                "question_index" to (questionIndex?.toString() ?: "unknown"),
                "url" to (url ?: "unknown")
            )
        )
    }

    /**
     * A null error is sent as an empty string. Otherwise the error's name is lowercased, so a name
     * like SOME_ERROR is reported as "some_error".
     */
    override fun trackRenewAttemptsFinished(
        category: Category,
        channel: String?,
        price: Price,
        isSuccess: Boolean,
        error: RenewalError?
    ) {
        trackEvent(
            "smt_renew_attempts_finished",
            mapOf(
                "category" to category.name.lowercase(Locale.US),
                "channel" to (channel ?: ""),
                "currency" to price.currency.toString().lowercase(Locale.US),
                "amount" to price.amount.toString(),
                "is_success" to isSuccess.toString(),
                "error" to (error?.name ?: "").lowercase(Locale.US)
            )
        )
    }

    override fun trackShowCollect(category: Category, channel: String?) {
        trackEvent(
            "smt_show_collect",
            mapOf(
                "category" to category.name.lowercase(Locale.US),
                "channel" to (channel ?: "")
            )
        )
    }

    override fun trackShowEventCollect() {
        trackEvent("smt_show_event_collect")
    }

    /**
     * The iteration is sent as plain decimal text next to the same price fields used by the click
     * event.
     */
    override fun trackShowRenewAttempts(category: Category, channel: String?, iteration: Int, price: Price) {
        trackEvent(
            "smt_show_renew_attempts",
            mapOf(
                "category" to category.name.lowercase(Locale.US),
                "channel" to (channel ?: ""),
                "currency" to price.currency.toString().lowercase(Locale.US),
                "amount" to price.amount.toString(),
                "iteration" to iteration.toString()
            )
        )
    }

    /**
     * The event name is smt_show_time_over, not a name that follows the method's own name.
     */
    override fun trackShowTimeoutPopup() {
        trackEvent("smt_show_time_over")
    }

    /**
     * Both values are required and are passed through unchanged, without lowercasing. The channel
     * is sent under the id key.
     */
    override fun trackSpecialCategoryImageError(channel: String, image: String) {
        trackEvent(
            "smt_special_category_image_error",
            mapOf(
                "id" to channel,
                "url" to image
            )
        )
    }

    /**
     * This event uses a shared gameplay event name with no smt prefix. The fixed game_type value
     * is the only attribute that marks it as coming from this mode.
     */
    override fun trackUsePowerUp(type: PowerUp.Type) {
        trackEvent(
            "Gameplay - Use PU",
            mapOf(
                "PU_type" to type.toString().lowercase(Locale.US),
                "game_type" to "single_mode_topics"
            )
        )
    }

    /**
     * Because this when is used as an expression and has no else branch, any Reward.Type it does
     * not cover stops compilation until a key is added.
     */
    private fun rewardEventKey(type: Reward.Type) = when (type) {
        Reward.Type.COINS -> "coins_won"
        Reward.Type.RIGHT_ANSWERS -> "right_answer_won"
        Reward.Type.GEMS -> "gems_won"
        Reward.Type.CREDITS -> "credits_won"
        Reward.Type.LIVES -> "lives_won"
    }

}
