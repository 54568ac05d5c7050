/*
 * Turns the stored extra chance's list of costs into an ExtraChanceCosts stream.
 */
package com.drabenex.extrachance.core.domain.action

import com.drabenex.extrachance.core.domain.model.ExtraChanceCost
import com.drabenex.extrachance.core.repository.ExtraChanceRepository
import com.drabenex.extrachance.presentation.model.ExtraChanceCosts

import io.reactivex.rxjava3.core.Observable

class GetExtraChanceCosts(private val repository: ExtraChanceRepository) {

    /**
     * The Observable emits at most one item and simply completes when no extra chance is stored.
     */
    operator fun invoke(): Observable<ExtraChanceCosts> {
        return repository.get()
            .map { toExtraChanceCosts(it.costs) }
            .toObservable()
    }

    private fun toExtraChanceCosts(costs: List<ExtraChanceCost>): ExtraChanceCosts = ExtraChanceCosts(costs)
}
