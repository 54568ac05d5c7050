/*
 * Collects QuestionResult entries through put, returns them as a list from findAll, and empties
 * them with clear.
 */
package com.drabenex.preguntados.tugofwar.v1.core.repository

import com.drabenex.preguntados.tugofwar.v1.core.domain.QuestionResult

interface PlayerAnsweredQuestionsRepository {
    fun put(questionResult: QuestionResult)
    fun findAll(): List<QuestionResult>
    fun clear()
}
