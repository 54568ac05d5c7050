/*
 * Tracks answered questions per feature: addOne records an answer and whether it was correct,
 * removeLastOne drops one, clear resets.
 */
package com.drabenex.preguntados.pet.core.service

import com.drabenex.preguntados.pet.core.domain.Feature

interface QuestionCountService {
    fun addOne(feature: Feature, answeredOk: Boolean)
    fun lastQuestionsAnswered(feature: Feature): Int
    fun lastQuestionAnsweredOk(feature: Feature): Boolean
    fun removeLastOne(feature: Feature)
    fun clear()
}
