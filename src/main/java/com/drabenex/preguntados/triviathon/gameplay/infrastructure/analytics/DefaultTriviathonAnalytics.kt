/*
 * Turns single-mode gameplay moments into analytics events by calling the injected trackEvent
 * function with an event name and, for most events, a map of string attributes. Most names come
 * from keys on AnalyticsEvents.INSTANCE, resolved through getEventName. Image-load failures and
 * the floating-button click use fixed string names instead. Private builder helpers produce the
 * attribute maps for missions, new games and rewards, and the companion object holds the shared
 * attribute keys. The class keeps no state besides trackEvent, so no call depends on an earlier
 * one.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.analytics

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey
import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.triviathon.gameplay.core.analytics.Placement
import com.drabenex.preguntados.triviathon.gameplay.core.analytics.SingleModeAnalyticsTracker
import com.drabenex.preguntados.triviathon.gameplay.core.analytics.TriviathonAnalytics
import com.drabenex.preguntados.triviathon.gameplay.core.domain.PowerUp
import com.drabenex.preguntados.triviathon.gameplay.core.domain.QuestionSharedElements
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Reward
import com.drabenex.useranalytics.UserInfoKey

import java.util.Locale

/**
 * Implements both TriviathonAnalytics and SingleModeAnalyticsTracker, so one instance serves
 * either interface. trackEvent is invoked like a function, either with a name alone or with a name
 * plus attributes.
 */
class DefaultTriviathonAnalytics(private val trackEvent: TrackEvent) : TriviathonAnalytics, SingleModeAnalyticsTracker {

    override fun trackMonetizationSecondChance(isPro: Boolean, @VideoValidation validation: String) {
        val attributes: MutableMap<String, String> = mutableMapOf()
        attributes[ATTRIBUTE_PLACEMENT] = "single_mode"
        attributes["validation"] = validation
        // Pro and lite users report under different event names chosen by secondChanceInfoKey,
        // while both carry the same placement and validation attributes.
        val eventName = secondChanceInfoKey(isPro).name()
        trackEvent(eventName, attributes)
    }

    private fun secondChanceInfoKey(isPro: Boolean): PreguntadosUserInfoKey =
            if (isPro) {
                AnalyticsEvents.INSTANCE.secondChancePro
            } else {
                AnalyticsEvents.INSTANCE.secondChanceLite
            }

    override fun trackUsePowerUp(powerUp: PowerUp, question: QuestionSharedElements) {
        val attributes = LinkedHashMap<String, String>()
        attributes["PU_type"] = powerUp.type.toString().lowercase(Locale.US)
        attributes["question_category"] = question.questionCategory.toString().lowercase(Locale.US)
        attributes["game_type"] = "single_mode"
        attributes[ATTRIBUTE_QUESTION_ID] = question.questionId.toString()
        // Power-up use is always reported with coins as the validation, whatever the power-up
        // costs.
        attributes["validation_used"] = COINS_PAYMENT_METHOD
        trackEvent(getEventName(AnalyticsEvents.INSTANCE.usePowerUp), attributes)
    }

    override fun trackNewHighScore() {
        trackEvent(getEventName(AnalyticsEvents.INSTANCE.newHighScore))
    }

    override fun trackShowGameEndView(correctAnswer: Int, reward: Reward) {
        trackEvent(getEventName(AnalyticsEvents.INSTANCE.showEnd), buildRewardParams(correctAnswer, reward))
    }

    override fun trackGameStart() {
        trackEvent(getEventName(AnalyticsEvents.INSTANCE.startGame), buildNewGameParams())
    }

    /**
     * The older screens' game start: the placement says whether it is a new game or a retry.
     */
    override fun trackGameStart(placement: Placement) {
        // Sends the same startGame event as the no-argument overload; only the placement differs,
        // taken from the enum name in lowercase instead of the fixed new_game.
        trackEvent(getEventName(AnalyticsEvents.INSTANCE.startGame),
                mutableMapOf(ATTRIBUTE_PLACEMENT to placement.name.lowercase(Locale.US)))
    }

    override fun trackShowWelcome() {
        // Routed through the lobby method, so both trackShowWelcome and trackShowLobby emit the
        // showWelcome event.
        trackShowLobby()
    }

    override fun trackCollectMission(missionId: Int) {
        trackEvent(getEventName(AnalyticsEvents.INSTANCE.collectMission), buildMissionParams(missionId))
    }

    override fun trackStartNewMission(missionId: Int) {
        trackEvent(getEventName(AnalyticsEvents.INSTANCE.startNewMission), buildMissionParams(missionId))
    }

    override fun trackFeatureStarted() {
        // Uses a fixed name rather than an AnalyticsEvents key, and sends no attributes.
        trackEvent("sin_click_floating_button")
    }

    override fun trackShowLobby() {
        trackEvent(getEventName(AnalyticsEvents.INSTANCE.showWelcome))
    }

    override fun trackCloseLobby() {
        trackEvent(getEventName(AnalyticsEvents.INSTANCE.closeWelcome))
    }

    override fun trackImageLoadingFail(url: String, questionId: Long, placement: String) {
        // The message attribute is always not_found, whatever caused the failure, and the question
        // id is sent as its decimal string.
        trackEvent(LOADING_IMAGE_FAIL, mapOf(
                ATTRIBUTE_IMAGE_URL to url,
                ATTRIBUTE_QUESTION_ID to questionId.toString(),
                ATTRIBUTE_MESSAGE to NOT_FOUND_MESSAGE,
                ATTRIBUTE_PLACEMENT to placement))
    }

    private fun buildMissionParams(missionId: Int) = mutableMapOf<String, String>().apply {
        put("mission_id", missionId.toString())
    }


    private fun buildNewGameParams() = mutableMapOf<String, String>().apply {
        put(ATTRIBUTE_PLACEMENT, "new_game")
    }

    /**
     * reward_type is always coins, while the other two values are stringified; for example, an
     * amount of 50 with 7 correct answers gives "50" and "7".
     */
    private fun buildRewardParams(correctAnswer: Int, reward: Reward) = mutableMapOf<String, String>().apply {
        put("reward_type", "coins")
        put("reward_quantity", reward.amount.toString())
        put("correct_answer", correctAnswer.toString())
    }

    /**
     * Resolves a key to its event name; every key-based event uses this except second chance,
     * which calls name() directly.
     */
    private fun getEventName(key: UserInfoKey): String {
        return key.name()
    }

    companion object {
        private const val ATTRIBUTE_IMAGE_URL = "img_url"
        private const val ATTRIBUTE_QUESTION_ID = "question_id"
        private const val ATTRIBUTE_MESSAGE = "message"
        private const val ATTRIBUTE_PLACEMENT = "placement"
        private const val NOT_FOUND_MESSAGE = "not_found"
        private const val LOADING_IMAGE_FAIL = "gpy_img_load_fail"
        private const val COINS_PAYMENT_METHOD = "coins"
    }
}
