/*
 * Exposes the repository's claimVideoReward Completable as a use case, returning it unchanged with
 * no added logic.
 */
package com.drabenex.preguntados.rankingbooster.domain.action

import com.drabenex.preguntados.rankingbooster.domain.repository.BoosterRepository

import io.reactivex.rxjava3.core.Completable

class DuplicateGiftedBooster(private val repository: BoosterRepository) {

    operator fun invoke(): Completable =
        repository
            .claimVideoReward()
}
