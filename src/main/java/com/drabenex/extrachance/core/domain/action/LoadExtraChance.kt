/*
 * Fetches an extra chance from a service and stores it in the shared repository.
 */
package com.drabenex.extrachance.core.domain.action

import com.drabenex.extrachance.core.repository.ExtraChanceRepository
import com.drabenex.extrachance.core.service.ExtraChanceService

import io.reactivex.rxjava3.core.Completable

class LoadExtraChance(private val service: ExtraChanceService,
                      private val repository: ExtraChanceRepository) {

    // The stored extra chance is dropped when loading comes back empty or fails
    operator fun invoke(): Completable {
        // A Maybe signals onComplete only when no value came, so a fetched value is stored through
        // put without clearing first; doOnError clears but still lets the error reach the caller.
        return service.get()
            .doOnComplete(::cleanRepository)
            .doOnError { cleanRepository() }
            .flatMapCompletable { repository.put(it) }
    }

    private fun cleanRepository(): Unit = repository.clean()

}
