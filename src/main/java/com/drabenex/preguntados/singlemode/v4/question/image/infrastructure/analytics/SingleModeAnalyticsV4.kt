/*
 * Sends single-mode game events through the injected TrackEvent, turning each tracker call into an
 * event name plus an optional map of string parameters. Every event name comes from a
 * SingleModeTrackEvents key via getEventName. Parameters are built per call, either by small
 * helper builders or inline, and enum and type values are lowercased with Locale.US so they don't
 * depend on the device language. No state is kept between calls, so they can come in any order.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.analytics

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.singlemode.v4.question.image.core.analytics.Placement
import com.drabenex.preguntados.singlemode.v4.question.image.core.analytics.SingleModeAnalyticsTracker
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.QuestionSharedElements
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Reward
import com.drabenex.useranalytics.UserInfoKey
import java.util.Locale

class SingleModeAnalyticsV4(private val trackEvent: TrackEvent) : SingleModeAnalyticsTracker {

    /**
     * The end event carries three string parameters: reward type, reward amount and right answers.
     * For example, 7 right answers and a reward amount of 20 give correct_answer "7" and
     * reward_quantity "20".
     */
    override fun trackShowGameEndView(rightAnswers: Int, reward: Reward) {
        getEventName(SingleModeTrackEvents.INSTANCE.getShowEnd()).let {
            trackEvent.invoke(
                it,
                buildRewardParams(rightAnswers, reward)
            )
        }
    }

    /**
     * Power-up events carry five attributes: type, category, game type, question id and payment
     * method. The payment method is always the fixed "coins" value.
     */
    override fun trackUsePowerUp(powerUp: PowerUp, question: QuestionSharedElements) {
        val params = mapOf(
            SingleModeTrackEvents.INSTANCE.getPOWER_UP_TYPE_ATTRIBUTE() to powerUp.type.toString().lowercase(Locale.US),
            SingleModeTrackEvents.INSTANCE.getQUESTION_CATEGORY_ATTRIBUTE() to question.questionCategory.toString().lowercase(Locale.US),
            SingleModeTrackEvents.INSTANCE.getGAME_TYPE_ATTRIBUTE() to SingleModeTrackEvents.INSTANCE.getSINGLE_MODE_VALUE(),
            SingleModeTrackEvents.INSTANCE.getATTRIBUTE_QUESTION_ID() to question.questionId.toString(),
            SingleModeTrackEvents.INSTANCE.getATTRIBUTE_PAYMENT_METHOD() to COINS_PAYMENT_METHOD
        )

        getEventName(SingleModeTrackEvents.INSTANCE.getUsePowerUp()).let {
            trackEvent.invoke(
                it,
                params
            )
        }
    }

    /**
     * High-score and welcome events are sent with the event name only and no parameter map.
     */
    override fun trackNewHighScore() {
        getEventName(SingleModeTrackEvents.INSTANCE.getNewHighScore()).let {
            trackEvent.invoke(it)
        }
    }

    override fun trackShowWelcome() {
        getEventName(SingleModeTrackEvents.INSTANCE.getShowWelcome()).let {
            trackEvent.invoke(it)
        }
    }

    /**
     * Start and collect send the same mission_id parameter and differ only in the event name.
     */
    override fun trackStartNewMission(missionId: Int) {
        getEventName(SingleModeTrackEvents.INSTANCE.getStartNewMission())
            .let {
                trackEvent.invoke(
                    it,
                    buildMissionParams(missionId)
                )
            }
    }

    override fun trackCollectMission(missionId: Int) {
        getEventName(SingleModeTrackEvents.INSTANCE.getCollectMission())
            .let {
                trackEvent.invoke(
                    it,
                    buildMissionParams(missionId)
                )
            }
    }

    override fun trackGameStart(placement: Placement) {
        getEventName(SingleModeTrackEvents.INSTANCE.getStartGame())
            .let {
                trackEvent.invoke(
                    it,
                    buildPlacementParams(placement)
                )
            }
    }

    private fun buildPlacementParams(placement: Placement): Map<String, String> {
        // Lowercasing with Locale.US keeps the value stable when the device locale has different
        // case rules, such as Turkish dotted and dotless i.
        val placementName = placement.name.lowercase(Locale.US)
        val placementParams: MutableMap<String, String> = mutableMapOf()
        placementParams["placement"] = placementName
        return placementParams
    }

    private fun buildMissionParams(missionId: Int): Map<String, String> {
        val missionParams: MutableMap<String, String> = mutableMapOf()
        missionParams["mission_id"] = missionId.toString()
        return missionParams
    }

    private fun buildRewardParams(rightAnswers: Int, reward: Reward): Map<String, String> {
        val rewardParams: MutableMap<String, String> = mutableMapOf()
        rewardParams["reward_type"] = reward.type
        rewardParams["reward_quantity"] = reward.amount.toString()
        rewardParams["correct_answer"] = rightAnswers.toString()
        return rewardParams
    }

    /**
     * The tracked name is exactly the key's name(), so changing a key in SingleModeTrackEvents
     * changes what analytics receives.
     */
    private fun getEventName(key: UserInfoKey): String {
            return key.name()
    }

    companion object {
        private const val COINS_PAYMENT_METHOD = "coins"
    }
}
