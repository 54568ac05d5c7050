package com.drabenex.preguntados.trivialive.core.service

import com.drabenex.preguntados.trivialive.core.action.AnswerRequest
import com.drabenex.preguntados.trivialive.core.domain.GameEvent
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The live game's connection as trivia live v1's actions use it (written from their callers): joining gives the
 * stream of game events, an answer goes by question id and answer index (or, from the question screen, by the
 * answer's id in the current round), a right answer is spent on the current round, and exit leaves the game.
 */
interface GameService {
    fun join(): Observable<GameEvent>

    fun answer(questionId: Long, answerIndex: Int): Completable

    fun answer(request: AnswerRequest): Completable

    fun useRightAnswer(): Completable

    fun exit(): Completable
}
