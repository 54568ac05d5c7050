/*
 * Implements SurvivalAnalytics by forwarding each survival-game event to TrackEvent under a fixed
 * event name, with every parameter value sent as a string. Events tied to a game send the id from
 * ConnectionIdRepository as game_id and fall back to "undefined" when none is stored. trackError
 * instead receives its connection id as an argument. trackFinishGame also works out a result
 * status from the win flag and the reward amount.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.tracking

import com.drabenex.preguntados.analytics.core.actions.TrackEvent
import com.drabenex.preguntados.survival.v1.core.domain.Reward
import com.drabenex.preguntados.survival.v1.core.repository.ConnectionIdRepository
import com.drabenex.preguntados.survival.v1.core.tracking.SurvivalAnalytics

import java.util.Locale

class SurvivalGameAnalytics(private val trackEvent: TrackEvent,
                            private val connectionIdRepository: ConnectionIdRepository) : SurvivalAnalytics {


    override fun trackAnswer(questionId: Long, answeredCorrectly: Boolean) {
        trackEvent("sur_answer_question", mapOf(
                "game_id" to connectionId(),
                "question_id" to questionId.toString(),
                "answered_correctly" to answeredCorrectly.toString()
        ))
    }

    /**
     * The repository is read on every call, so each event carries whatever connection id is stored
     * when it is tracked.
     */
    private fun connectionId() = connectionIdRepository.find() ?: "undefined"

    override fun trackButtonClick() {
        trackEvent("sur_click_button")
    }

    override fun trackCountDown() {
        trackEvent("sur_countdown", mapOf(
                "game_id" to connectionId()))
    }

    override fun trackError(code: String, connectionId: String?) {
        trackEvent("sur_error", mapOf("code" to code, "connection_id" to (connectionId ?: "undefined")))
    }

    override fun trackFinishGame(won: Boolean, reward: Reward, correctAnswers: Int) {
        // The reward type name is uppercased with Locale.US so the value does not change with the
        // device language.
        trackEvent("sur_game_finished", mapOf(
                "game_id" to connectionId(),
                "status" to resultStatus(won, reward.amount),
                "reward_type" to reward.type.name.uppercase(Locale.US),
                "reward_quantity" to reward.amount.toString(),
                "correct_answers_quantity" to correctAnswers.toString()
        ))
    }

    /**
     * A win always gives "won" regardless of the reward; otherwise any positive amount counts as a
     * partial win. For example, won=false with reward 30 gives "partial_won", and won=false with
     * reward 0 gives "lost".
     */
    private fun resultStatus(won: Boolean, reward: Long): String {
        return if (won) {
            "won"
        } else {
            if (!won && reward > 0) {
                "partial_won"
            } else {
                "lost"
            }
        }
    }

    override fun trackNewQuestion(questionId: Long) {
        trackEvent("sur_new_question", mapOf(
                "game_id" to connectionId(),
                "question_id" to questionId.toString()
        ))
    }

    override fun trackPlayButtonClick() {
        trackEvent("sur_click_play")
    }

    override fun trackRightAnswer() {
        // Unlike the other events, this one uses a shared gameplay event name and sends the game
        // type instead of a game id.
        trackEvent("Gameplay - Use PU", mapOf(
                "PU_type" to "right_answer",
                "game_type" to "survival"
        ))
    }

    override fun trackShowButton() {
        trackEvent("sur_show_button")
    }

    private companion object
}
