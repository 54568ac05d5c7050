/*
 * Returns the current round's question only the first time it is requested, and records each
 * delivered question in a separate repository.
 */
package com.drabenex.preguntados.elrerio.match.core.action

import com.drabenex.preguntados.elrerio.match.core.domain.model.Question
import com.drabenex.preguntados.elrerio.match.core.domain.repository.LastDeliveredQuestionRepository
import com.drabenex.preguntados.elrerio.match.core.domain.repository.LastRoundRepository

class GetNextQuestion(
    private val lastRoundRepository: LastRoundRepository,
    private val lastDeliveredQuestionRepository: LastDeliveredQuestionRepository
) {

    operator fun invoke(): Question? {
        val question = lastRoundRepository.find()
            ?.question
            ?: return null

        // Repeated calls during the same round stop here. For example, two calls in one round
        // return the question and then null.
        if (question == lastDeliveredQuestionRepository.find()) {
            return null
        }

        lastDeliveredQuestionRepository.put(question)
        return question
    }
}
