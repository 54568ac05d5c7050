package com.drabenex.preguntados.trivialive.v2.core.action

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

/** The round being played: when its answers close and the player's right answers. */
class CurrentRound(val answerDeadline: DateTime, private val rightAnswerUsable: Boolean, val rightAnswersCount: Int) {
    fun canUseRightAnswer(): Boolean = rightAnswerUsable
}

/** Each round as the server deals it: the question, its answers, its number and category. */
class FinishRound(private val rounds: Observable<FinishRound2>) {
    operator fun invoke(): Observable<FinishRound2> = rounds
}

data class FinishRound2(val question: String, val answers: List<RoundAnswer>, val roundNumber: Int, val category: String)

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
