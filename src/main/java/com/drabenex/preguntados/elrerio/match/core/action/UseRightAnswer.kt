/*
 * Dispatches use of the right-answer aid for a question, then consumes that aid from the economy.
 */
package com.drabenex.preguntados.elrerio.match.core.action

import com.drabenex.preguntados.elrerio.match.core.domain.EconomyService
import com.drabenex.preguntados.elrerio.match.core.domain.MatchUserEventsDispatcher
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource

class UseRightAnswer(private val dispatcher: MatchUserEventsDispatcher, private val economyService: EconomyService) {

    operator fun invoke(useRightAnswerData: UseRightAnswerData): Completable {
        return dispatcher
            .dispatchUseRightAnswer(useRightAnswerData.questionId)
            .andThen(Completable.fromAction { economyService.consumeRightAnswer() })
    }
}
