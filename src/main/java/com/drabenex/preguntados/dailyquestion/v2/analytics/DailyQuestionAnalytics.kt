/*
 * Reports daily-question user actions as named events through the injected trackEvent. Each method
 * sends exactly one event, and values are turned into text first: reward details into strings and
 * answer outcomes into "true" or "false".
 */
package com.drabenex.preguntados.dailyquestion.v2.analytics

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.dailyquestion.v2.core.domain.AnswerResultStatus
import com.drabenex.preguntados.dailyquestion.v2.core.domain.Reward

class DailyQuestionAnalytics(private val trackEvent: TrackEvent) : DailyQuestionAnalyticsContract {

    override fun trackClickPlayButton() {
        trackEvent("dq_play")
    }

    override fun trackRewardSelected() {
        trackEvent("dq_select_reward")
    }

    override fun trackRewardCollected(reward: Reward) {
        // The type's string form is lowercased, so a type whose toString gives GEMS is sent as
        // gems.
        val rewardType = reward.type.toString().lowercase()
        trackEvent("dq_collect_reward", mapOf(
            "reward_type" to rewardType,
            "reward_quantity" to reward.amount.toString()
        ))
    }

    override fun trackAnswerQuestion(resultStatus: AnswerResultStatus) {
        trackEvent("dq_answer_question", mapOf("is_correct" to resultStatus.toCorrectnessText()))
    }

    /**
     * A wrong answer and a timeout both report "false", so only CORRECT reports "true". With no
     * else branch, a new status value stops compilation here until it is mapped.
     */
    private fun AnswerResultStatus.toCorrectnessText(): String = when(this) {
        AnswerResultStatus.CORRECT -> "true"
        AnswerResultStatus.INCORRECT, AnswerResultStatus.TIME_OUT -> "false"
    }

    private companion object
}
