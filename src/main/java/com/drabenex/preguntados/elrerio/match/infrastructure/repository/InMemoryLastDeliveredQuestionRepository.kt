/*
 * Holds at most one Question in memory: put replaces it, find returns copy() of it or null, and
 * clear empties it until the next put.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.repository

import com.drabenex.preguntados.elrerio.match.core.domain.model.Question
import com.drabenex.preguntados.elrerio.match.core.domain.repository.LastDeliveredQuestionRepository

class InMemoryLastDeliveredQuestionRepository : LastDeliveredQuestionRepository {

    private var question: Question? = null

    override fun put(question: Question) {
        this.question = question
    }

    override fun find(): Question? = question?.copy()

    override fun clear() {
        question = null
    }
}
