/*
 * Combines the answer id fixed at construction with the round number of each progress it receives.
 * For example, id 3 with roundNumber 7 gives SelectedAnswer(3, 7).
 */
package com.drabenex.preguntados.trivialive.v3.core.action

import com.drabenex.preguntados.trivialive.v3.core.domain.RoundProgress
import com.drabenex.preguntados.trivialive.v3.core.domain.answer.SelectedAnswer

import io.reactivex.functions.Function

internal class SelectedAnswerMapper(private val actionData: AnswerQuestion.ActionData) : Function<RoundProgress, SelectedAnswer> {

    override fun apply(roundProgress: RoundProgress): SelectedAnswer {
        return SelectedAnswer(actionData.selectedAnswerId, roundProgress.roundNumber)
    }

}
