/*
 * Sends a player's answer, as question and answer ids, through the match user-events dispatcher
 * and returns the dispatcher's Completable as is.
 */
package com.drabenex.preguntados.elrerio.match.core.action

import com.drabenex.preguntados.elrerio.match.core.domain.MatchUserEventsDispatcher
import io.reactivex.rxjava3.core.Completable

class AnswerQuestion(private val dispatcher: MatchUserEventsDispatcher) {

    operator fun invoke(data: AnswerQuestionData): Completable {
        return dispatcher.dispatchAnswerQuestion(data.questionId, data.answerId)
    }
}
