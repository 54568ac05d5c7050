/*
 * Finds the booster on offer and caches it for ClaimBooster. The game id must resolve first,
 * though it is not passed to the service.
 */
package com.drabenex.preguntados.survival.v2.booster.core.action

import com.drabenex.preguntados.survival.v2.booster.core.domain.Booster
import com.drabenex.preguntados.survival.v2.booster.core.repository.CurrentBoosterRepository
import com.drabenex.preguntados.survival.v2.booster.core.repository.GameIdRepository
import com.drabenex.preguntados.survival.v2.booster.core.service.BoosterService
import io.reactivex.rxjava3.core.Maybe

class FindAvailableBooster(
    private val boosterService: BoosterService,
    private val gameIdRepository: GameIdRepository,
    private val currentBoosterRepository: CurrentBoosterRepository
) {

    operator fun invoke(): Maybe<Booster> =
        gameIdRepository.find()
            .flatMapMaybe { boosterService.findCurrentBooster() }
            .doOnSuccess(currentBoosterRepository::put)

}
