/*
 * Turns single-mode game actions into analytics events. Each override takes an event key from
 * SingleModeTrackEvents.INSTANCE and turns it into a name through getEventName, except
 * trackRenewAttempts. Where attributes apply, one of the private create*Params helpers or an
 * inline map builds a string-to-string map, and the name and map go to the injected trackEvent.
 * Events without attributes pass only the name. The class holds no state beyond trackEvent, so the
 * methods can be called in any order. Two reward types are handled: the missions Reward and the
 * one imported as OldReward, and each is reported under different attribute keys.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.analytics

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.singlemode.missions.v3.core.domain.Reward
import com.drabenex.preguntados.singlemode.v3.core.analytics.Placement
import com.drabenex.preguntados.singlemode.v3.core.analytics.SingleModeAnalyticsTracker
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp
import com.drabenex.preguntados.singlemode.v3.core.domain.Question
import com.drabenex.preguntados.singlemode.v3.core.domain.attempts.Price
import com.drabenex.useranalytics.UserInfoKey
import java.util.Locale
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Reward as OldReward

class SingleModeAnalyticsV2(private val trackEvent: TrackEvent) :
    SingleModeAnalyticsTracker {

    companion object {
        /**
         * Sent as the payment method on every power-up event from trackUsePowerUp, whatever the
         * power-up's price is.
         */
        private const val COINS_PAYMENT_METHOD = "coins"
    }

    override fun trackStartNewMission(missionId: Int) {
        trackEvent(
            getEventName(SingleModeTrackEvents.INSTANCE.getStartNewMission()),
            createMissionParams(missionId)
        )
    }

    override fun trackCollectMission(missionId: Int) {
        trackEvent(
            getEventName(SingleModeTrackEvents.INSTANCE.getCollectMission()),
            createMissionParams(missionId)
        )
    }

    /**
     * Sends the same event name as the overload above but adds currency and amount, so consumers
     * can receive this event with or without reward attributes.
     */
    override fun trackCollectMission(missionId: Int, reward: Reward) {
        trackEvent(
            getEventName(SingleModeTrackEvents.INSTANCE.getCollectMission()),
            createCorrectAnswerRewardParams(missionId, reward)
        )
    }

    override fun trackUsePowerUp(powerUp: PowerUp, question: Question) {
        val map = mutableMapOf<String, String>()
        // Lowercasing with a fixed locale keeps the value the same on every device, so
        // PowerUp.Type.BOMB is always reported as "bomb".
        map[SingleModeTrackEvents.INSTANCE.getPOWER_UP_TYPE_ATTRIBUTE()] = powerUp.type.toString().lowercase(Locale.US)
        map[SingleModeTrackEvents.INSTANCE.getQUESTION_CATEGORY_ATTRIBUTE()] =
            question.category.toString().lowercase(Locale.US)
        map[SingleModeTrackEvents.INSTANCE.getGAME_TYPE_ATTRIBUTE()] = SingleModeTrackEvents.INSTANCE.getSINGLE_MODE_VALUE()
        map[SingleModeTrackEvents.INSTANCE.getATTRIBUTE_QUESTION_ID()] = question.id.toString()
        map[SingleModeTrackEvents.INSTANCE.getATTRIBUTE_PAYMENT_METHOD()] = COINS_PAYMENT_METHOD
        trackEvent(
            getEventName(SingleModeTrackEvents.INSTANCE.getUsePowerUp()),
            map
        )
    }

    override fun trackGameStart(placement: Placement) {
        trackEvent(
            getEventName(SingleModeTrackEvents.INSTANCE.getStartGame()),
            createPlacementParams(placement)
        )
    }

    /**
     * Here the event name is passed as getCreditsSpent() returns it, without getEventName, and the
     * attribute keys are literal strings rather than SingleModeTrackEvents attributes.
     */
    override fun trackRenewAttempts(renewalPrice: Price) {
        trackEvent(
            SingleModeTrackEvents.INSTANCE.getCreditsSpent(),
            mapOf(
                "source" to SingleModeTrackEvents.INSTANCE.getSIN_RENEW_ATTEPTS(),
                "amount" to renewalPrice.amount.toString()
            )
        )
    }

    override fun trackNewHighScore() {
        trackEvent(getEventName(SingleModeTrackEvents.INSTANCE.getNewHighScore()))
    }

    override fun trackShowWelcome() {
        trackEvent(getEventName(SingleModeTrackEvents.INSTANCE.getShowWelcome()))
    }

    override fun trackShowButton() {
        trackEvent(getEventName(SingleModeTrackEvents.INSTANCE.getShowButton()))
    }

    override fun trackClickButton() {
        trackEvent(getEventName(SingleModeTrackEvents.INSTANCE.getClickButton()))
    }

    /**
     * Takes the older reward type and reports it under reward_type and reward_quantity keys, not
     * the currency and amount keys used for missions.
     */
    override fun trackShowGameEndView(correctAnswer: Int, reward: OldReward) {
        trackEvent(
            getEventName(SingleModeTrackEvents.INSTANCE.getShowEnd()),
            createRewardParams(correctAnswer, reward)
        )
    }

    private fun createMissionParams(missionId: Int): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map["mission_id"] = missionId.toString()
        return map
    }

    private fun createCorrectAnswerRewardParams(
        missionId: Int,
        reward: Reward
    ): Map<String, String> {
        // Starts from a copy of the mission map, so mission 12 with a reward amount of 50 gives
        // mission_id "12", currency from reward.type, and amount "50".
        val map = createMissionParams(missionId).toMutableMap()
        // The reward type is sent as toString() gives it, without the lowercasing applied to
        // power-up and category values.
        map["currency"] = reward.type.toString()
        map["amount"] = reward.amount.toString()
        return map
    }

    private fun createRewardParams(
        correctAnswer: Int,
        reward: OldReward
    ): Map<String, String> {
        val map = mutableMapOf<String, String>()
        // reward.type is already a String and is stored unchanged. For example, correctAnswer 7
        // gives correct_answer "7".
        map["reward_type"] = reward.type
        map["reward_quantity"] = reward.amount.toString()
        map["correct_answer"] = correctAnswer.toString()
        return map
    }

    private fun createPlacementParams(placement: Placement): Map<String, String> {
        val map = mutableMapOf<String, String>()
        // Lowercases with Locale.US, like the calls in trackUsePowerUp.
        map["placement"] = placement.name.lowercase(Locale.US)
        return map
    }

    /**
     * The event name is whatever name() returns for the key; no further formatting is applied.
     */
    private fun getEventName(key: UserInfoKey): String {
        return key.name()
    }

}
