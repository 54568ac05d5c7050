package com.drabenex.preguntados.rankingbooster.domain.action

import com.drabenex.placements.PlacementsModule
import com.drabenex.preguntados.rankingbooster.domain.model.BoosterInfo
import com.drabenex.preguntados.rankingbooster.domain.repository.BoosterPillRepository

import ht.d0_2

import lt.o_2

class FindBoosterInfo(private val boosterPillRepository: BoosterPillRepository) {

    operator fun invoke(): d0_2<BoosterInfo> =
            boosterPillRepository
                    .get()
                    .z(PillToBoosterInfo)


    /**
     * It is stateless, so this one shared object serves every call. It wraps each pill in a
     * BoosterInfo.
     */
    object PillToBoosterInfo : o_2<PlacementsModule.Pill, BoosterInfo> {

        override fun apply(t: PlacementsModule.Pill): BoosterInfo = BoosterInfo(t)
    }
}
