package com.drabenex.preguntados.trivialive.core.action

import com.drabenex.preguntados.trivialive.core.domain.round.RoundOutcome
import com.drabenex.preguntados.trivialive.core.service.GameService
import com.drabenex.preguntados.trivialive.v3.core.domain.Question
import io.reactivex.Completable
import io.reactivex.Observable
import org.joda.time.DateTime

// Trivia live v1's round actions and values, written from its question screen's view model: each hands on what the
// game's connection reports (the streams it is built with), as v3's actions of the same names do.

/** Spends one of the player's right answers on the current round. */
class UseRightAnswer(private val gameService: GameService) {
    operator fun invoke(): Completable = gameService.useRightAnswer()
}

/** Each finished round's result. */
class FinishRound(private val roundResults: Observable<RoundResult>) {
    operator fun invoke(): Observable<RoundResult> = roundResults
}

/** The codes of the game's errors, as the server reports them. */
class FindGameError(private val errorCodes: Observable<Long>) {
    operator fun invoke(): Observable<Long> = errorCodes
}

/** The round being played: its number among the rounds, the question and when its answers close. */
data class CurrentRound(val roundNumber: Int, val totalRounds: Int, val questionNumber: Int, val question: Question,
                        val endTime: DateTime, val isAnswerLocked: Boolean, val isRightAnswerVisible: Boolean)

/** A finished round: how the player did, the right answer, whether answers stay locked and how many chose each. */
data class RoundResult(val outcome: RoundOutcome, val correctAnswerId: Int, val isAnswerLocked: Boolean,
                       val answerStats: List<AnswerStat>)

data class AnswerStat(val answerId: Int, val count: Long)
