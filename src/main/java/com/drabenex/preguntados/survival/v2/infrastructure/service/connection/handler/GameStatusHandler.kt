/*
 * Turns a game status socket message into a NewQuestionResult action. handle first reports the raw
 * message to analytics, parses its JSON data with Gson into the nested data classes below, and
 * then converts them into domain Players and QuestionStatistics through the extension functions.
 * It then runs the action. Its errors go to ErrorTracker, are logged, and then pass through
 * trackOnDomainError and notifyDomainError. Those two come from delegates built on analytics and
 * on the game error subject.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler

import com.drabenex.errortracker.ErrorTracker
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.survival.v2.core.action.server.NewQuestionResult
import com.drabenex.preguntados.survival.v2.core.domain.AnswerStatistics
import com.drabenex.preguntados.survival.v2.core.domain.Player
import com.drabenex.preguntados.survival.v2.core.domain.Players
import com.drabenex.preguntados.survival.v2.core.domain.QuestionStatistics
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import com.drabenex.preguntados.survival.v2.infrastructure.error.handler.ExceptionNotifier
import com.drabenex.preguntados.survival.v2.infrastructure.error.handler.ExceptionNotifierDelegate
import com.drabenex.preguntados.survival.v2.infrastructure.error.tracker.ExceptionTracker
import com.drabenex.preguntados.survival.v2.infrastructure.error.tracker.ExceptionTrackerDelegate
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.EventDataParser
import com.drabenex.preguntados.survival.v2.ranking.core.domain.CurrencyType
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Price
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.subjects.Subject

/**
 * The delegates are created with the same analytics and subject that the constructor receives, so
 * domain errors reach both of them.
 */
class GameStatusHandler(
    private val newQuestionResult: NewQuestionResult,
    private val analytics: SurvivalAnalytics,
    private val findGameErrorSubject: Subject<GameErrorHandler.GameErrorData>
) : MessageHandler,
    ExceptionTracker by ExceptionTrackerDelegate(analytics),
    ExceptionNotifier by ExceptionNotifierDelegate(findGameErrorSubject) {

    /**
     * Unlike GameErrorHandler, this handler builds its own Gson instance instead of receiving one.
     */
    private val gson = Gson()

    override fun handle(socketMessage: EventDataParser.SocketMessage) {
        // The full message text is tracked before parsing, so it is recorded even if parsing
        // fails.
        analytics.trackGameStatusReceived(socketMessage.toString())

        val gameStatusData = gson.fromJson(socketMessage.data, GameStatusData::class.java)

        // questionStatistics is null when the message has no answer_selected_count field.
        val actionData = NewQuestionResult.ActionData(
            correctAnswer = gameStatusData.correctAnswer,
            players = gameStatusData.players.toPlayers(),
            isGameFinished = gameStatusData.isFinished,
            questionStatistics = gameStatusData.result.toQuestionStatistics()
        )

        // Each error passes through the operators in this order. The returned subscription is not
        // kept, so nothing here cancels the action.
        newQuestionResult(actionData)
            .doOnError { ErrorTracker.track(it) }
            .logOnError()
            .trackOnDomainError()
            .notifyDomainError()
            .subscribe()
    }

    /**
     * Mirrors the JSON of the status data. Only answer_selected_count may be missing and map to
     * null.
     */
    data class GameStatusData(
        @SerializedName("correct_answer") val correctAnswer: Long,
        @SerializedName("players") val players: PlayersData,
        @SerializedName("is_finished") val isFinished: Boolean,
        @SerializedName("answer_selected_count") val result: List<AnswerStatData>?
    )

    data class PlayersData(
        @SerializedName("remaining") val remaining: List<PlayerData>,
        @SerializedName("eliminated") val eliminated: List<PlayerData>
    )

    /**
     * score, eliminated_this_round and booster may be absent. Later mapping keeps score as null,
     * treats the flag as false and leaves boostPrice null.
     */
    data class PlayerData(
        @SerializedName("id") val id: Long,
        @SerializedName("facebook_id") val facebookId: String,
        @SerializedName("name") val name: String,
        @SerializedName("score") val score: Int?,
        @SerializedName("eliminated_this_round") val eliminatedThisRound: Boolean?,
        @SerializedName("booster") val booster: BoosterData?
    )

    data class BoosterData(
        @SerializedName("currency") val currency: CurrencyType,
        @SerializedName("amount") val amount: Int
    )

    data class AnswerStatData(
        @SerializedName("answer_id") val id: Long,
        @SerializedName("count") val amount: Long
    )

    /**
     * Copies the fields one to one: a booster with amount 50 becomes a Price with amount 50 and
     * the same currency type.
     */
    fun BoosterData.toPrice() = Price(
        currencyType = this.currency,
        amount = this.amount
    )

    /**
     * Remaining players are always built with eliminated = false. Among eliminated players, only
     * those with eliminated_this_round true are flagged, and a missing flag counts as false. Each
     * list is copied into a new mutable set. A missing score stays null.
     */
    fun PlayersData.toPlayers(): Players {
        /**
         * toMutableSet builds a LinkedHashSet, so the JSON order is kept and players that are
         * equal under Player equality appear only once.
         */
        return Players(
            remaining = this.remaining.map { playerData ->
                Player(
                    id = playerData.id,
                    facebookId = playerData.facebookId,
                    name = playerData.name,
                    eliminatedThisRound = false,
                    score = playerData.score,
                    boostPrice = playerData.booster?.let { it.toPrice() }
                )
            }.toMutableSet(),
            eliminated = this.eliminated.map { playerData ->
                Player(
                    id = playerData.id,
                    facebookId = playerData.facebookId,
                    name = playerData.name,
                    eliminatedThisRound = playerData.eliminatedThisRound ?: false,
                    score = playerData.score,
                    boostPrice = playerData.booster?.let { it.toPrice() }
                )
            }.toMutableSet()
        )
    }

    /**
     * A null list gives null statistics, and an empty list gives statistics with no answers. For
     * example, [{"answer_id":3,"count":12}] gives one AnswerStatistics with answerId 3 and
     * usersAmount 12.
     */
    fun List<AnswerStatData>?.toQuestionStatistics(): QuestionStatistics? =
        this?.let {
            QuestionStatistics(userAnswers = it.map { answerStatData ->
                AnswerStatistics(
                    answerId = answerStatData.id,
                    usersAmount = answerStatData.amount
                )
            })
        }
}
