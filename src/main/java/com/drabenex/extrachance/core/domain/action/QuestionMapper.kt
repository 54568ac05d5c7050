/*
 * Extracts the question from an extra chance, narrowing repository reads of the whole extra chance
 * to just its question.
 */
package com.drabenex.extrachance.core.domain.action

import com.drabenex.extrachance.core.domain.model.ExtraChance
import com.drabenex.extrachance.core.domain.model.ExtraChanceQuestion

import io.reactivex.rxjava3.functions.Function

object QuestionMapper : Function<ExtraChance, ExtraChanceQuestion> {
    override fun apply(extraChance: ExtraChance): ExtraChanceQuestion = extraChance.question
}
