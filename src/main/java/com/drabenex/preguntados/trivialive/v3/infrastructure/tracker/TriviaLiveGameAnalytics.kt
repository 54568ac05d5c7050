/*
 * Turns each GameAnalytics callback into one eventTracker.track call, made of an event name and a
 * map of string attributes. Every map carries the game id under trivia_live_id. Correct, incorrect
 * and timed-out answers share trl_answer_question and differ only in round_result. Won and lost
 * games share trl_game_finish and differ in status. The class keeps no state besides eventTracker,
 * so the calls are independent and can come in any order.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.tracker

import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.Reward
import com.drabenex.preguntados.trivialive.v3.core.tracker.GameAnalytics

class TriviaLiveGameAnalytics(private val eventTracker: EventTracker) : GameAnalytics {
    override fun trackClickButton(gameId: Long) {
        eventTracker.track(clickButtonEvent,
            mapOf(gameIdAttribute to "$gameId")
        )
    }

    override fun trackClosePreShow(gameId: Long) {
        eventTracker.track(closePreShowEvent,
            mapOf(gameIdAttribute to "$gameId")
        )
    }

    override fun trackCorrectQuestion(
        gameId: Long,
        round: Long,
        selectedAnswer: Long?,
        spectatorMode: Boolean
    ) {
        // A null selectedAnswer is sent as "none", so the attribute is always present; an answer
        // id of 2 is sent as "2".
        eventTracker.track(answerQuestionEvent,
            mapOf(gameIdAttribute to "$gameId",
                roundNumberAttribute to "$round",
                roundResultAttribute to "correct",
                selectedAnswerAttribute to "${selectedAnswer ?: "none"}",
                spectatorModeAttribute to "$spectatorMode"
            )
        )
    }

    override fun trackCountDown(gameId: Long) {
        eventTracker.track(countDownEvent,
            mapOf(gameIdAttribute to "$gameId")
        )
    }

    /**
     * The description is passed through unchanged, while the numeric code is turned into text.
     */
    override fun trackError(gameId: Long, code: Long, description: String) {
        eventTracker.track(connectionErrorEvent,
            mapOf(gameIdAttribute to "$gameId",
                errorCodeAttribute to "$code",
                errorDescriptionAttribute to description
            )
        )
    }

    override fun trackFinishLostGame(gameId: Long, reward: Reward) {
        // The reward type is sent as its toString form in lower case.
        val rewardType = reward.type.toString().lowercase()
        // The currency is reduced to its ISO code in upper case, so "usd" becomes "USD". A null
        // currency or a null isoCode yields an empty string rather than null.
        val currencyCode = reward.currency?.isoCode?.uppercase().orEmpty()

        // A lost game always reports reward "0", whatever reward.amount holds. Reward type and
        // currency are still taken from the reward.
        eventTracker.track(finishGameEvent,
            mapOf(gameIdAttribute to "$gameId",
                finishGameStatusAttribute to "lost",
                rewardTypeAttribute to rewardType,
                currencyAttribute to currencyCode,
                rewardAttribute to "0"
            )
        )
    }

    override fun trackFinishWonGame(gameId: Long, reward: Reward) {
        val rewardType = reward.type.toString().lowercase()
        val currencyCode = reward.currency?.isoCode?.uppercase().orEmpty()

        // Unlike the lost case, the won event sends the actual reward.amount, in its string form.
        eventTracker.track(finishGameEvent,
            mapOf(gameIdAttribute to "$gameId",
                finishGameStatusAttribute to "won",
                rewardTypeAttribute to rewardType,
                currencyAttribute to currencyCode,
                rewardAttribute to "${reward.amount}"
            )
        )
    }

    override fun trackIncorrectQuestion(
        gameId: Long,
        round: Long,
        selectedAnswer: Long?,
        spectatorMode: Boolean
    ) {
        eventTracker.track(answerQuestionEvent,
            mapOf(gameIdAttribute to "$gameId",
                roundNumberAttribute to "$round",
                roundResultAttribute to "incorrect",
                selectedAnswerAttribute to "${selectedAnswer ?: "none"}",
                spectatorModeAttribute to "$spectatorMode"
            )
        )
    }

    override fun trackJoinPreShow(gameId: Long) {
        eventTracker.track(joinPreShowEvent,
            mapOf(gameIdAttribute to "$gameId")
        )
    }

    override fun trackOpenNotification(gameId: Long) {
        eventTracker.track(openNotificationEvent,
            mapOf(gameIdAttribute to "$gameId")
        )
    }

    /**
     * This power-up event carries only the game and round, with no answer result or spectator
     * flag.
     */
    override fun trackRightAnswerPowerUp(gameId: Long, round: Long) {
        eventTracker.track(rightAnswerEvent,
            mapOf(gameIdAttribute to "$gameId",
                roundNumberAttribute to "$round"
            )
        )
    }

    override fun trackStartGame(gameId: Long) {
        eventTracker.track(startGameEvent,
            mapOf(gameIdAttribute to "$gameId")
        )
    }

    /**
     * A timed-out question has no chosen answer, so selected_answer is always "none" and
     * round_result is "time_out".
     */
    override fun trackTimeOutQuestion(gameId: Long, round: Long, spectatorMode: Boolean) {
        eventTracker.track(answerQuestionEvent,
            mapOf(gameIdAttribute to "$gameId",
                roundNumberAttribute to "$round",
                roundResultAttribute to "time_out",
                selectedAnswerAttribute to "none",
                spectatorModeAttribute to "$spectatorMode"
            )
        )
    }

    /**
     * The event names are public constants and must stay equal to the matching keys in
     * TriviaLiveAnalyticsEventsV3.sampledEvents. The attribute keys are private to this class.
     */
    companion object {
        const val answerQuestionEvent = "trl_answer_question"
        const val clickButtonEvent = "trl_click_button"
        const val closePreShowEvent = "trl_close_preshow"
        const val countDownEvent = "trl_countdown"
        const val finishGameEvent = "trl_game_finish"
        const val connectionErrorEvent = "trl_error"
        const val startGameEvent = "trl_start_game"
        const val joinPreShowEvent = "trl_join_preshow"
        const val rightAnswerEvent = "trl_right_answer"
        const val openNotificationEvent = "trl_open_local_notification"
        const val showButtonEvent = "trl_show_button"
        /**
         * This attribute is included in every event this class sends.
         */
        private const val gameIdAttribute = "trivia_live_id"
        private const val errorCodeAttribute = "code"
        private const val errorDescriptionAttribute = "description"
        private const val finishGameStatusAttribute = "status"
        private const val rewardTypeAttribute = "reward_type"
        private const val rewardAttribute = "reward"
        private const val currencyAttribute = "currency"
        private const val roundResultAttribute = "round_result"
        private const val selectedAnswerAttribute = "selected_answer"
        private const val spectatorModeAttribute = "spectator_mode"
        private const val roundNumberAttribute = "round"
    }
}
