/*
 * Accumulates question results in insertion order, keeping duplicates, until clear empties the
 * list.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.repository

import com.drabenex.preguntados.tugofwar.v1.core.domain.QuestionResult
import com.drabenex.preguntados.tugofwar.v1.core.repository.PlayerAnsweredQuestionsRepository

class InMemoryPlayerAnsweredQuestionsRepository : PlayerAnsweredQuestionsRepository {

    private val answeredQuestions = mutableListOf<QuestionResult>()

    override fun clear() {
        answeredQuestions.clear()
    }

    /**
     * Returns the live backing list rather than a copy, so later put or clear calls show through
     * to any caller still holding it.
     */
    override fun findAll(): List<QuestionResult> = answeredQuestions

    override fun put(questionResult: QuestionResult) {
        answeredQuestions.add(questionResult)
    }
}
