/*
 * Contract for keeping one question, with find typed nullable for when none is kept.
 */
package com.drabenex.preguntados.elrerio.match.core.domain.repository

import com.drabenex.preguntados.elrerio.match.core.domain.model.Question

interface LastDeliveredQuestionRepository {
    fun put(question: Question)
    fun find(): Question?
    fun clear()
}
