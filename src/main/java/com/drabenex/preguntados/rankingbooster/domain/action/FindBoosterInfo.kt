/*
 * Reads the booster pill from its repository and wraps it in a BoosterInfo, so subscribers see the
 * domain model instead of the placements type. Repository errors pass through unchanged.
 */
package com.drabenex.preguntados.rankingbooster.domain.action

import com.drabenex.placements.PlacementsModule
import com.drabenex.preguntados.rankingbooster.domain.model.BoosterInfo
import com.drabenex.preguntados.rankingbooster.domain.repository.BoosterPillRepository

import io.reactivex.rxjava3.core.Single

import io.reactivex.rxjava3.functions.Function

class FindBoosterInfo(private val boosterPillRepository: BoosterPillRepository) {

    operator fun invoke(): Single<BoosterInfo> =
            boosterPillRepository
                    .get()
                    .map(PillToBoosterInfo)


    /**
     * Stateless mapper held as a singleton object; it only calls the BoosterInfo constructor on
     * each pill.
     */
    object PillToBoosterInfo : Function<PlacementsModule.Pill, BoosterInfo> {

        override fun apply(t: PlacementsModule.Pill): BoosterInfo = BoosterInfo(t)
    }
}
