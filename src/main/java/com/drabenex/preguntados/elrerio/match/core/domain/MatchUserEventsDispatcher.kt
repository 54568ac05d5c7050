/*
 * Sends a player's match actions, answering a question or using a right answer, each returned as a
 * Completable.
 */
package com.drabenex.preguntados.elrerio.match.core.domain

import io.reactivex.rxjava3.core.Completable

interface MatchUserEventsDispatcher {

    fun dispatchAnswerQuestion(questionId: String, answerId: String): Completable

    fun dispatchUseRightAnswer(questionId: String): Completable

}
