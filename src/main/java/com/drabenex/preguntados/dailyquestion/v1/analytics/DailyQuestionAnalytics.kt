/*
 * Sends daily question UI actions to the shared TrackEvent action as named analytics events. Play
 * and reward selection send only an event name, while reward collection also attaches parameters
 * built from the collected Reward.
 */
package com.drabenex.preguntados.dailyquestion.v1.analytics

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.dailyquestion.v1.core.domain.Reward

class DailyQuestionAnalytics(private val trackEvent: TrackEvent) : DailyQuestionAnalyticsContract {

    private companion object {
        private const val DQ_PLAY_EVENT = "dq_play"
        private const val DQ_SELECT_REWARD_EVENT = "dq_select_reward"
        private const val DQ_COLLECT_REWARD_EVENT = "dq_collect_reward"
    }

    override fun trackClickPlayButton() {
        trackEvent(DQ_PLAY_EVENT)
    }

    override fun trackRewardSelected() {
        trackEvent(DQ_SELECT_REWARD_EVENT)
    }

    override fun trackRewardCollected(reward: Reward) {
        // The type's toString is lowercased and the amount is sent as decimal text, so a reward
        // with amount 50 reports reward_quantity as "50".
        val rewardType = reward.type.toString().lowercase()
        val parameters = mapOf(
            "reward_type" to rewardType,
            "reward_quantity" to reward.amount.toString()
        )
        trackEvent(DQ_COLLECT_REWARD_EVENT, parameters)
    }

}
