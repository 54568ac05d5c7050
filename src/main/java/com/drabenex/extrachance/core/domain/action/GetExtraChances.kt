/*
 * Passes the stored extra chance straight through from the repository, empty when none is stored.
 */
package com.drabenex.extrachance.core.domain.action

import com.drabenex.extrachance.core.domain.model.ExtraChance
import com.drabenex.extrachance.core.repository.ExtraChanceRepository

import io.reactivex.rxjava3.core.Maybe

class GetExtraChances(private val repository: ExtraChanceRepository) {

    operator fun invoke(): Maybe<ExtraChance> {
        return repository.get()
    }

}
