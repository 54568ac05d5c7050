package com.drabenex.preguntados.rankingbooster.domain.action

import com.drabenex.placements.PlacementsModule
import com.drabenex.preguntados.rankingbooster.domain.model.BoosterPromo
import com.drabenex.preguntados.rankingbooster.domain.repository.BoosterBannerRepository

import ht.d0_2

import lt.o_2

class FindBoosterPromo(private val boosterBannerRepository: BoosterBannerRepository) {

    operator fun invoke(): d0_2<BoosterPromo> =
            boosterBannerRepository
                    .get()
                    .z(BannerToBoosterPromo)


    /**
     * It is stateless, so this one shared object serves every call. It wraps each banner in a
     * BoosterPromo.
     */
    object BannerToBoosterPromo : o_2<PlacementsModule.Banner, BoosterPromo> {

        override fun apply(t: PlacementsModule.Banner): BoosterPromo = BoosterPromo(t)
    }
}
