/*
 * Implements Analytics by sending named events, each with an optional map of string parameters,
 * through the TrackEvent action. Numbers and enums are turned into strings before sending. Six of
 * the ten events add a "game_id" that is read from ConnectionIdRepository on every call through
 * the gameId property. Because of that, each event carries whatever id is stored at the moment it
 * is tracked.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure.tracking

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.teamrush.v1.core.domain.Reward
import com.drabenex.preguntados.teamrush.v1.core.repository.ConnectionIdRepository
import com.drabenex.preguntados.teamrush.v1.core.tracking.Analytics
import java.util.Locale

class AnalyticsTracker(
    private val trackEvent: TrackEvent,
    private val connectionIdRepository: ConnectionIdRepository
) : Analytics {

    override fun trackClickButton() {
        // Called with only the event name, so no game_id or other parameter is attached.
        trackEvent(CLICK_BUTTON)
    }

    override fun trackClickPlay(attemptsLeft: Int) {
        // The count goes out as its decimal text, so 3 is sent as "3".
        trackEvent(CLICK_PLAY, mapOf("attempts_left" to attemptsLeft.toString()))
    }

    override fun trackCountdown() {
        trackEvent(COUNTDOWN, mapOf("game_id" to gameId))
    }

    override fun trackError(code: Int) {
        // Error events carry only the code, with no game_id.
        trackEvent(ERROR, mapOf("code" to code.toString()))
    }

    override fun trackGameFinished(
        playerPoints: Int,
        teamPoints: Int,
        status: Analytics.GameFinishedStatus,
        correctAnswersQuantity: Int,
        reward: Reward
    ) {
        // The reward type is the enum constant's name in lower case using Locale.US. This keeps
        // the result the same on devices whose default locale changes letter case, such as the
        // Turkish dotless i.
        trackEvent(
            GAME_FINISHED,
            mapOf(
                "game_id" to gameId,
                "player_points" to playerPoints.toString(),
                "team_points" to teamPoints.toString(),
                "status" to gameFinishedStatusName(status),
                "correct_answers_quantity" to correctAnswersQuantity.toString(),
                "reward_quantity" to reward.amount.value.toString(),
                "reward_type" to reward.type.name.lowercase(Locale.US)
            )
        )
    }

    override fun trackNewQuestion(questionId: Long) {
        trackEvent(
            NEW_QUESTION,
            mapOf(
                "game_id" to gameId,
                "question_id" to questionId.toString()
            )
        )
    }

    override fun trackQuestionResultReceived(
        questionId: Long,
        nextQuestionId: Long,
        result: Analytics.QuestionResult
    ) {
        // The "result" value comes from questionResultName, so it is either "correct" or
        // "incorrect".
        trackEvent(
            ANSWER_QUESTION,
            mapOf(
                "game_id" to gameId,
                "question_id" to questionId.toString(),
                "next_question_id" to nextQuestionId.toString(),
                "result" to questionResultName(result)
            )
        )
    }

    override fun trackRoomClose() {
        trackEvent(ROOM_CLOSE)
    }

    override fun trackRoomMatch(time: Long) {
        trackEvent(ROOM_MATCH, mapOf("game_id" to gameId, "time" to time.toString()))
    }

    override fun trackSendAnswer(questionId: Long, answerId: Long) {
        trackEvent(
            ANSWER_RECEIVED,
            mapOf(
                "game_id" to gameId,
                "question_id" to questionId.toString(),
                "answer_id" to answerId.toString()
            )
        )
    }

    /**
     * The when expression has no else branch, so a new status constant will not compile until it
     * is given a label here.
     */
    private fun gameFinishedStatusName(status: Analytics.GameFinishedStatus): String =
        when (status) {
            Analytics.GameFinishedStatus.WON -> "won"
            Analytics.GameFinishedStatus.LOST -> "lost"
            Analytics.GameFinishedStatus.TIE -> "tie"
        }

    /**
     * The getter is computed, so the repository is queried on every access. If find() returns
     * null, the literal "undefined" is sent instead, so game_id is never missing from the maps
     * that include it.
     */
    private val gameId: String get() = connectionIdRepository.find() ?: UNDEFINED

    private fun questionResultName(result: Analytics.QuestionResult): String =
        when (result) {
            Analytics.QuestionResult.CORRECT -> "correct"
            Analytics.QuestionResult.INCORRECT -> "incorrect"
        }

    /**
     * Holds the event names passed to TrackEvent, all prefixed with "tug_", and the fallback value
     * for gameId.
     */
    private companion object {
        private const val UNDEFINED = "undefined"

        const val ANSWER_QUESTION = "tug_answer_question"
        const val ANSWER_RECEIVED = "tug_answer_received"
        const val CLICK_BUTTON = "tug_click_button"
        const val CLICK_PLAY = "tug_click_play"
        const val COUNTDOWN = "tug_countdown"
        const val ERROR = "tug_error"
        const val GAME_FINISHED = "tug_game_finished"
        const val NEW_QUESTION = "tug_new_question"
        const val ROOM_CLOSE = "tug_room_close"
        const val ROOM_MATCH = "tug_room_match"
    }
}
