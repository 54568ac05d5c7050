/*
 * Empties both the extra chance store and its image store as one deferred step.
 */
package com.drabenex.extrachance.core.domain.action

import com.drabenex.extrachance.core.repository.ExtraChanceRepository
import com.drabenex.extrachance.infrastructure.repository.ExtraChanceImageRepository

import io.reactivex.rxjava3.core.Completable

class ClearExtraChance(private val repository: ExtraChanceRepository,
                       private val imageRepository: ExtraChanceImageRepository) {

    /**
     * fromAction defers the work until subscription, and each new subscription clears again.
     */
    operator fun invoke(): Completable = Completable.fromAction { cleanRepositories() }

    /**
     * Images are cleared first; if that throws, the extra chance store is left untouched and the
     * Completable fails.
     */
    private fun cleanRepositories() {
        imageRepository.clean()
        repository.clean()
    }
}
