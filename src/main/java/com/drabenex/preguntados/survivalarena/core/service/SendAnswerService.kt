/*
 * Sends answers as Completables; sendRightAnswer needs only the round number, not a
 * QuestionAnswer.
 */
package com.drabenex.preguntados.survivalarena.core.service

import com.drabenex.preguntados.survivalarena.core.domain.Game
import io.reactivex.rxjava3.core.Completable

interface SendAnswerService {

    fun send(answer: Game.QuestionAnswer): Completable

    fun sendRightAnswer(roundNumber: Long): Completable
}
