/*
 * Builds an ExtraChance from a NewExtraChance and stores it through the repository, returning a
 * Completable that completes when the put does.
 */
package com.drabenex.extrachance.core.domain.action

import com.drabenex.extrachance.core.domain.model.ExtraChance
import com.drabenex.extrachance.core.domain.model.NewExtraChance
import com.drabenex.extrachance.core.repository.ExtraChanceRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class SaveExtraChance(private val repository: ExtraChanceRepository) {

    operator fun invoke(newExtraChance: NewExtraChance): Completable {
        // fromCallable defers building until subscription, so a failing require in ExtraChance
        // arrives as onError instead of being thrown from invoke.
        return Single.fromCallable { buildExtraChance(newExtraChance) }
            .flatMapCompletable { chance: ExtraChance -> repository.put(chance) }
    }

    fun buildExtraChance(newExtraChance: NewExtraChance): ExtraChance {
        val info = newExtraChance.info
        return ExtraChance(info.iteration, newExtraChance.question, info.costs)
    }
}
