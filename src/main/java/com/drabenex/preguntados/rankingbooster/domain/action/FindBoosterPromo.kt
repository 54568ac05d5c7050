/*
 * Reads the current banner from its repository and wraps it in a BoosterPromo, so subscribers see
 * the domain model rather than the placements type. Errors from the repository reach the
 * subscriber unchanged.
 */
package com.drabenex.preguntados.rankingbooster.domain.action

import com.drabenex.placements.PlacementsModule
import com.drabenex.preguntados.rankingbooster.domain.model.BoosterPromo
import com.drabenex.preguntados.rankingbooster.domain.repository.BoosterBannerRepository

import io.reactivex.rxjava3.core.Single

import io.reactivex.rxjava3.functions.Function

class FindBoosterPromo(private val boosterBannerRepository: BoosterBannerRepository) {

    operator fun invoke(): Single<BoosterPromo> =
            boosterBannerRepository
                    .get()
                    .map(BannerToBoosterPromo)


    /**
     * Stateless mapper kept as a singleton object; it only calls the BoosterPromo constructor.
     */
    object BannerToBoosterPromo : Function<PlacementsModule.Banner, BoosterPromo> {

        override fun apply(t: PlacementsModule.Banner): BoosterPromo = BoosterPromo(t)
    }
}
