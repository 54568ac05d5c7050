/*
 * Turns single-mode game moments into custom analytics events sent at once through the injected
 * AnalyticsTracker. Each public track method picks an event from SingleModeTrackEvents and, when
 * it has data, passes a UserInfoAttributes bag built by a private helper or inline. The class
 * keeps no state of its own beyond the tracker and a fixed payment-method value, so calls can come
 * in any order.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.analytics

import com.drabenex.preguntados.analytics.AnalyticsTracker
import com.drabenex.preguntados.singlemode.v3.core.analytics.Placement
import com.drabenex.preguntados.singlemode.v3.core.analytics.SingleModeAnalyticsTracker
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp
import com.drabenex.preguntados.singlemode.v3.core.domain.Question
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Reward
import com.drabenex.useranalytics.UserInfoAttributes
import java.util.Locale

class SingleModeAnalytics(private val analyticsTracker: AnalyticsTracker) : SingleModeAnalyticsTracker {

    /**
     * Fixed value sent as the payment method on every power-up event, whatever the power-up.
     */
    private val paymentMethod = "coins"

    override fun registerAllEvents() {
    }

    override fun trackShowButton() {
        analyticsTracker.trackCustomEvent(SingleModeTrackEvents.showButton)
    }

    override fun trackClickButton() {
        analyticsTracker.trackCustomEvent(SingleModeTrackEvents.clickButton)
    }

    override fun trackShowWelcome() {
        analyticsTracker.trackCustomEvent(SingleModeTrackEvents.showWelcome)
    }

    override fun trackGameStart(placement: Placement) {
        analyticsTracker.trackCustomEvent(SingleModeTrackEvents.startGame, placementAttributes(placement))
    }

    /**
     * Sends the count of correct answers together with the reward; for example, 7 correct answers
     * with a reward of amount 50 gives reward_quantity 50 and correct_answer 7.
     */
    override fun trackShowGameEndView(correctAnswer: Int, reward: Reward) {
        analyticsTracker.trackCustomEvent(
            SingleModeTrackEvents.showEnd, rewardAttributes(
                correctAnswer, reward
            )
        )
    }

    /**
     * Start and collect both use missionAttributes, so the two events carry the same mission_id
     * key and can be joined on it.
     */
    override fun trackStartNewMission(missionId: Int) {
        analyticsTracker.trackCustomEvent(SingleModeTrackEvents.startNewMission, missionAttributes(missionId))
    }

    override fun trackCollectMission(missionId: Int) {
        analyticsTracker.trackCustomEvent(SingleModeTrackEvents.collectMission, missionAttributes(missionId))
    }

    /**
     * A fixed locale keeps the value the same on every device language; for example, a Turkish
     * default locale would otherwise turn "I" into a dotless "ı".
     */
    private fun placementAttributes(placement: Placement): UserInfoAttributes {
        return UserInfoAttributes().apply {
            // Sends the placement name in lower case, using Locale.US.
            add("placement", placement.name.toLowerCase(Locale.US))
        }
    }

    /**
     * These keys are literal strings, unlike trackUsePowerUp, which takes its keys from
     * SingleModeTrackEvents.
     */
    private fun rewardAttributes(correctAnswer: Int, reward: Reward): UserInfoAttributes {
        return UserInfoAttributes().apply {
            add("reward_type", reward.type)
            add("reward_quantity", reward.amount)
            add("correct_answer", correctAnswer)
        }
    }

    /**
     * Builds five attributes by hand. Power-up type and question category come from toString() and
     * are lower-cased with Locale.US, while the question id is passed as it is.
     */
    override fun trackUsePowerUp(powerUp: PowerUp, question: Question) {
        val userAttributes = UserInfoAttributes()
        userAttributes.add(
            SingleModeTrackEvents.POWER_UP_TYPE_ATTRIBUTE,
            powerUp.type.toString().toLowerCase(Locale.US)
        )
        userAttributes.add(
            SingleModeTrackEvents.QUESTION_CATEGORY_ATTRIBUTE,
            question.category.toString().toLowerCase(Locale.US)
        )
        userAttributes.add(SingleModeTrackEvents.GAME_TYPE_ATTRIBUTE, SingleModeTrackEvents.SINGLE_MODE_VALUE)
        userAttributes.add(SingleModeTrackEvents.ATTRIBUTE_QUESTION_ID, question.id)
        userAttributes.add(SingleModeTrackEvents.ATTRIBUTE_PAYMENT_METHOD, paymentMethod)
        analyticsTracker.trackCustomEvent(SingleModeTrackEvents.usePowerUp, userAttributes)
    }

    private fun missionAttributes(missionId: Int): UserInfoAttributes {
        return UserInfoAttributes().apply {
            add("mission_id", missionId)
        }
    }

    override fun trackNewHighScore() {
        analyticsTracker.trackCustomEvent(SingleModeTrackEvents.newHighScore)
    }
}
