package com.drabenex.preguntados.trivialive.v2.core.action

import com.drabenex.preguntados.trivialive.v2.core.domain.AnswerResult
import io.reactivex.Completable
import io.reactivex.Observable
import org.joda.time.DateTime

// Trivia live v2's round actions, written from its question screen's view model: each hands on what the game's
// connection reports (the streams and sends it is built with), as v3's actions of the same names do.

/** The player's answer to the current round. */
data class AnswerRequest(val answerId: Int)

/** Sends the player's answer. */
class AnswerQuestion(private val send: (AnswerRequest) -> Completable) {
    operator fun invoke(answerRequest: AnswerRequest): Completable = send(answerRequest)
}

/** Spends a right answer on the current round. */
class UseRightAnswer(private val use: () -> Completable) {
    operator fun invoke(): Completable = use()
}

/**
 * The round being played: its number, whether the player is still in the game, when its answers close and the
 * player's right answers.
 */
class CurrentRound(override val roundNumber: Int, override val isInGame: Boolean, val answerDeadline: DateTime,
                   private val rightAnswerUsable: Boolean, override val rightAnswersCount: Int) :
        com.drabenex.preguntados.trivialive.v2.core.domain.CurrentRound {
    fun canUseRightAnswer(): Boolean = rightAnswerUsable
}

/** Each round as the server deals it: the question, its answers, its number and category. */
class FinishRound(private val rounds: Observable<FinishRound2>) {
    operator fun invoke(): Observable<FinishRound2> = rounds
}

/** A round as the server deals and then closes it: its question and answers, its number among the rounds, and whether
 * the player is still in the game. */
data class FinishRound2(val question: String, val answers: List<RoundAnswer>, val roundNumber: Int, val category: String,
                        val totalRounds: Int, val isInGame: Boolean)

data class RoundAnswer(val id: Int, val text: String)

/** How many players are in the game, as it changes. */
class FindPlayersCount(private val playersCounts: Observable<PlayerAnswer>) {
    operator fun invoke(): Observable<PlayerAnswer> = playersCounts
}

data class PlayerAnswer(val playersCount: Int) {
    val count: Int
        get() = playersCount
}

/** Tells when the game's final countdown starts. */
class StartFinalCountDown(private val countDownEvents: Observable<CountDownEvent>) {
    operator fun invoke(): Observable<CountDownEvent> = countDownEvents
}

/** The server's signal that the final countdown before the first question starts. */
class CountDownEvent

/** The codes of the game's errors, as the server reports them. */
class FindGameError(private val errorCodes: Observable<Long>) {
    operator fun invoke(): Observable<Long> = errorCodes
}

/** Joins the live game of the given id. */
class JoinGame(private val join: (Long) -> Completable) {
    operator fun invoke(gameId: Long): Completable = join(gameId)
}

/** Each new round of the game, as it starts. */
class StartNewRound(private val rounds: Observable<CurrentRound>) {
    operator fun invoke(): Observable<CurrentRound> = rounds
}

/** The game's end: the player's result, or the error that ended it. */
class FinishGame(private val results: Observable<AnswerResult>) {
    operator fun invoke(): Observable<AnswerResult> = results
}
