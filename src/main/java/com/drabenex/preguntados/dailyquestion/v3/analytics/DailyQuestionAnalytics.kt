/*
 * Sends daily question events through a TrackEvent action, with one event name for each method.
 * Enum values go out lowercased in Locale.US, so RIGHT_ANSWERS gives right_answers even when the
 * device default locale is Turkish. Numbers go out through toString.
 */
package com.drabenex.preguntados.dailyquestion.v3.analytics

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.dailyquestion.v3.core.domain.AnswerResultStatus
import com.drabenex.preguntados.dailyquestion.v3.core.domain.ReplayPrice
import com.drabenex.preguntados.dailyquestion.v3.core.domain.Reward
import java.util.Locale

/**
 * Every property value is sent as a string.
 */
class DailyQuestionAnalytics(private val trackEvent: TrackEvent) : DailyQuestionAnalyticsContract {

    /**
     * These are the event names passed to trackEvent, and each one is used by exactly one method.
     */
    private companion object {
        private const val clickPlay = "dq_play"
        private const val answerQuestion = "dq_answer_question"
        private const val selectReward = "dq_select_reward"
        private const val collectReward = "dq_collect_reward"
        private const val showMiniShop = "dq_show_minishop"
        private const val replay = "dq_replay"
    }

    override fun trackAnswerQuestion(answerResultStatus: AnswerResultStatus) {
        // A timed-out answer is reported as a wrong one.
        val correct = (answerResultStatus == AnswerResultStatus.CORRECT).toString()
        // is_correct is "true" only for CORRECT; both INCORRECT and TIME_OUT give "false".
        trackEvent(eventName = answerQuestion, attributes = mapOf("is_correct" to correct))
    }

    override fun trackClickPlayButton() {
        trackEvent(eventName = clickPlay)
    }

    override fun trackReplay(replayPrice: ReplayPrice) {
        // For example, Type.CREDITS(50) is sent as cost_type "credits" and cost_amount "50".
        trackEvent(eventName = replay, attributes = mapOf(
            "cost_type" to replayPrice.type.toString().lowercase(Locale.US),
            "cost_amount" to replayPrice.amount.toString()))
    }

    override fun trackRewardCollected(reward: Reward) {
        // For example, Reward(COINS, 100) becomes reward_type "coins" and reward_quantity "100".
        trackEvent(eventName = collectReward, attributes = mapOf(
            "reward_type" to reward.type.toString().lowercase(Locale.US),
            "reward_quantity" to reward.amount.toString()))
    }

    override fun trackRewardSelected() {
        trackEvent(eventName = selectReward)
    }

    override fun trackShowMiniShop() {
        trackEvent(eventName = showMiniShop)
    }
}
