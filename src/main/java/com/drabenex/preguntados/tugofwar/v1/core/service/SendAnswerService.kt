/*
 * Declares sending a full Game.QuestionAnswer or only a right answer's id; each returns a
 * Completable.
 */
package com.drabenex.preguntados.tugofwar.v1.core.service

import com.drabenex.preguntados.tugofwar.v1.core.domain.Game
import io.reactivex.rxjava3.core.Completable

interface SendAnswerService {
    fun send(answer: Game.QuestionAnswer): Completable
    fun sendRightAnswer(answerId: Long): Completable
}
