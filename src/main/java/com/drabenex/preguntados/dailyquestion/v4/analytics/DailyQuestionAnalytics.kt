/*
 * Turns daily question user actions into named analytics events with string-valued attributes and
 * passes them to the injected TrackEvent. Each method builds its attribute map, then makes one
 * trackEvent call. Type and source values are lowercased with Locale.US, so the text stays the
 * same whatever the device language. Purchase success and failure share one event name and differ
 * only in purchase_completed.
 */
package com.drabenex.preguntados.dailyquestion.v4.analytics

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.dailyquestion.v4.core.domain.AnswerResultStatus
import com.drabenex.preguntados.dailyquestion.v4.core.domain.ReplayPrice
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Reward
import java.util.Locale

class DailyQuestionAnalytics(private val trackEvent: TrackEvent) : DailyQuestionAnalyticsContract {

    private companion object {
        private const val clickPlay = "dq_play"
        private const val answerQuestion = "dq_answer_question"
        private const val selectReward = "dq_select_reward"
        private const val collectReward = "dq_collect_reward"
        private const val showMiniShop = "dq_show_minishop"
        private const val purchase = "mon_pr_get"
        private const val replay = "dq_replay"
        private const val replayByVideo = "dq_replay_vr"
        private const val DAILY_QUESTION_PREMIUM_PLACEMENT = "dq_premium"
    }

    override fun trackAnswerQuestion(answerResult: AnswerResultStatus) {
        val correct = toCorrectText(correctAnswer = answerResult)
        val eventProperties = mapOf("is_correct" to correct)
        trackEvent(eventName = answerQuestion, attributes = eventProperties)
    }

    override fun trackRewardSelected() {
        trackEvent(eventName = selectReward)
    }

    override fun trackClickPlayButton() {
        trackEvent(eventName = clickPlay)
    }

    /**
     * Time-outs count as wrong answers, so only CORRECT reports "true".
     */
    private fun toCorrectText(correctAnswer: AnswerResultStatus) = when (correctAnswer) {
        AnswerResultStatus.CORRECT -> "true"
        AnswerResultStatus.INCORRECT, AnswerResultStatus.TIME_OUT -> "false"
    }

    override fun trackShowMiniShop() {
        trackEvent(eventName = showMiniShop)
    }

    override fun trackRewardCollected(reward: Reward, source: DailyQuestionAnalyticsContract.Source) {
        // The type's toString form is sent, while source uses its enum constant name.
        val rewardType = reward.type.toString().lowercase(Locale.US)
        val eventProperties = mapOf(
            "reward_type" to rewardType,
            "reward_quantity" to reward.amount.toString(),
            "source" to source.name.lowercase(Locale.US)
        )
        trackEvent(eventName = collectReward, attributes = eventProperties)
    }

    override fun trackPurchaseFailed(productId: String, price: Float) {
        // Price is sent as Float text, so 1.99f becomes "1.99". The false flag is sent as the
        // string "false".
        val eventProperties = mapOf("product_id" to productId.lowercase(Locale.US),
            "price" to price.toString(),
            "purchase_completed" to false.toString(),
            "placement" to DAILY_QUESTION_PREMIUM_PLACEMENT)
        trackEvent(eventName = purchase, attributes = eventProperties)
    }

    override fun trackPurchaseSuccessful(productId: String, price: Float) {
        // Same attributes as the failed case, with purchase_completed set to "true", so the two
        // outcomes are told apart only by that value.
        val eventProperties = mapOf("product_id" to productId.lowercase(Locale.US),
            "price" to price.toString(),
            "purchase_completed" to true.toString(),
            "placement" to DAILY_QUESTION_PREMIUM_PLACEMENT)
        trackEvent(eventName = purchase, attributes = eventProperties)
    }

    override fun trackReplay(replayPrice: ReplayPrice) {
        val eventProperties = mapOf(
            "cost_type" to replayPrice.type.toString().lowercase(Locale.US),
            "cost_amount" to replayPrice.amount.toString()
        )
        // Both branches send the same cost attributes, so only the event name tells a video replay
        // from a paid one.
        if (replayPrice.isVideoReward()) {
            trackEvent(eventName = replayByVideo, attributes = eventProperties)
        } else {
            trackEvent(eventName = replay, attributes = eventProperties)
        }
    }
}
