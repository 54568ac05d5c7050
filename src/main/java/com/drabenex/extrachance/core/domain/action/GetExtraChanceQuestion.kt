/*
 * Gives the question of the stored extra chance, or completes empty when none is stored.
 */
package com.drabenex.extrachance.core.domain.action

import com.drabenex.extrachance.core.domain.model.ExtraChanceQuestion
import com.drabenex.extrachance.core.repository.ExtraChanceRepository

import io.reactivex.rxjava3.core.Maybe

class GetExtraChanceQuestion(private val repository: ExtraChanceRepository) {

    operator fun invoke(): Maybe<ExtraChanceQuestion> {
        return repository.get().map(QuestionMapper)
    }

}
