/*
 * Turns game analytics calls into named events with string parameters and forwards them to the
 * injected TrackEvent. Event names come from the nested EventNames builder, which joins the
 * injected prefix to a fixed suffix. Most game events also carry the current connection id, under
 * a game_id or connection_id key. The tracker keeps one piece of state, a count of finished games,
 * which trackGameFinished raises and trackClose reports.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.tracking

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.tugofwar.v1.core.domain.Reward
import com.drabenex.preguntados.tugofwar.v1.core.repository.ConnectionIdRepository
import com.drabenex.preguntados.tugofwar.v1.core.tracking.Analytics
import com.drabenex.preguntados.tugofwar.v1.core.tracking.Analytics.GameFinishedStatus
import com.drabenex.preguntados.tugofwar.v1.core.tracking.Analytics.QuestionResult
import java.util.Locale

class AnalyticsTracker(private val trackEvent: TrackEvent,
                       private val connectionIdRepository: ConnectionIdRepository,
                       prefix: String,
                       moduleName: String) : Analytics {

    private companion object {
        /**
         * Sent in place of a connection id whenever the repository has none stored.
         */
        const val UNDEFINED = "undefined"
    }

    private val events = EventNames(prefix, moduleName)

    /**
     * Counts trackGameFinished calls made on this instance; it starts at zero and nothing here
     * resets it.
     */
    private var gameFinishedCount = 0

    /**
     * The exhaustive when makes adding a GameFinishedStatus value a compile error here until it
     * gets a name.
     */
    fun statusName(status: GameFinishedStatus): String {
        return when (status) {
            GameFinishedStatus.WON -> "won"
            GameFinishedStatus.LOST -> "lost"
            GameFinishedStatus.TIE -> "tie"
        }
    }

    fun resultName(result: QuestionResult): String {
        return when (result) {
            QuestionResult.CORRECT -> "correct"
            QuestionResult.INCORRECT -> "incorrect"
        }
    }

    /**
     * Looked up again on every event, so each event carries whichever connection id the repository
     * holds at that moment.
     */
    fun currentConnectionId(): String {
        return connectionIdRepository.find() ?: UNDEFINED
    }

    override fun trackAnswer(questionId: Long, answerId: Long) {
        trackEvent(events.answerReceivedEvent(), mapOf("game_id" to currentConnectionId(),
                "question_id" to questionId.toString(),
                "answer_id" to answerId.toString()))
    }

    override fun trackClickButton() {
        trackEvent(events.clickButtonEvent())
    }

    override fun trackClose() {
        // For example, two finished games followed by a close send games_finished as "2".
        trackEvent(events.closeEvent(), mapOf("games_finished" to gameFinishedCount.toString()))
    }

    override fun trackCountdown() {
        trackEvent(events.countdownEvent(), mapOf("game_id" to currentConnectionId()))
    }

    override fun trackError(code: Int) {
        trackEvent(events.errorEvent(), mapOf("code" to code.toString()))
    }

    override fun trackGameFinished(isFirstGameEver: Boolean,
                                   playerPoints: Int,
                                   teamPoints: Int,
                                   status: GameFinishedStatus,
                                   correctAnswers: Int,
                                   reward: Reward,
                                   opponentPoints: Int,
                                   opponentId: Long) {
        // Every value is sent as a string; the reward type is the enum constant name lowercased
        // with Locale.US so the result does not vary with the device locale.
        val params = mapOf("is_first_game_ever" to isFirstGameEver.toString(),
                "game_id" to currentConnectionId(),
                "player_points" to playerPoints.toString(),
                "team_points" to teamPoints.toString(),
                "status" to statusName(status),
                "correct_answers_quantity" to correctAnswers.toString(),
                "reward_quantity" to reward.amount.value.toString(),
                "reward_type" to reward.type.name.lowercase(Locale.US),
                "opponent_points" to opponentPoints.toString(),
                "opponent_id" to opponentId.toString())

        trackEvent(events.gameFinishedEvent(), params)

        gameFinishedCount++
    }

    override fun trackNewQuestion(questionId: Long) {
        trackEvent(events.newQuestionEvent(), mapOf("game_id" to currentConnectionId(),
                "question_id" to questionId.toString()))
    }

    /**
     * The result is sent as correct or incorrect through resultName.
     */
    override fun trackQuestionResultReceived(questionId: Long, nextQuestionId: Long, result: QuestionResult) {
        trackEvent(events.answerQuestionEvent(), mapOf("game_id" to currentConnectionId(),
                "question_id" to questionId.toString(),
                "next_question_id" to nextQuestionId.toString(),
                "result" to resultName(result)))
    }

    override fun trackRightAnswer() {
        // Unlike the other events, this name is fixed rather than built from the prefix, and the
        // module name goes in as game_type.
        trackEvent("Gameplay - Use PU", mapOf("PU_type" to "right_answer",
                                            "game_type" to events.gameType()))
    }

    override fun trackRoomClose() {
        trackEvent(events.roomCloseEvent())
    }

    override fun trackRoomMatch(time: Long) {
        trackEvent(events.roomMatchEvent(),
                mapOf("game_id" to currentConnectionId(), "time" to time.toString()))
    }

    override fun trackSendAnswer(message: String) {
        // Same connection id as game_id elsewhere, but sent under the connection_id key; the raw
        // outgoing message goes in data.
        trackEvent(events.answerSendEvent(), mapOf("data" to message, "connection_id" to currentConnectionId()))
    }

    override fun trackSocketMessage(message: String) {
        trackEvent(events.socketMessageEvent(),
                mapOf("connection_id" to currentConnectionId(), "data" to message))
    }

    override fun trackViewStats() {
        trackEvent(events.viewStatsEvent())
    }

    /**
     * Builds event names by appending a fixed suffix to the prefix, so a prefix of "abc" yields
     * "abc_close" from closeEvent; gameType returns the module name unchanged.
     */
    class EventNames(private val prefix: String, private val moduleName: String) {
        fun answerQuestionEvent() = "${prefix}_answer_question"

        fun answerReceivedEvent() = "${prefix}_answer_received"

        fun answerSendEvent() = "${prefix}_answer_send"

        fun clickButtonEvent() = "${prefix}_click_button"

        fun closeEvent() = "${prefix}_close"

        fun countdownEvent() = "${prefix}_countdown"

        fun errorEvent() = "${prefix}_error"

        fun gameFinishedEvent() = "${prefix}_game_finished"

        fun gameType() = moduleName

        fun newQuestionEvent() = "${prefix}_new_question"

        fun roomCloseEvent() = "${prefix}_room_close"

        fun roomMatchEvent() = "${prefix}_room_match"

        fun socketMessageEvent() = "${prefix}_socket_message"

        fun viewStatsEvent() = "${prefix}_view_stats"
    }
}
