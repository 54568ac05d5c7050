/*
 * Contract for sending a question answer or a right-answers count, each returning a Completable
 * that completes or errors.
 */
package com.drabenex.preguntados.survival.v2.core.service

import com.drabenex.preguntados.survival.v2.core.domain.Game
import io.reactivex.rxjava3.core.Completable

interface SendAnswerService {

    fun send(answer: Game.QuestionAnswer): Completable

    fun sendRightAnswer(rightAnswers: Long): Completable
}
