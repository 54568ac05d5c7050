package com.drabenex.preguntados.rankingbooster.domain.action

import com.drabenex.preguntados.rankingbooster.domain.repository.BoosterRepository

import ht.b_2

class DuplicateGiftedBooster(private val repository: BoosterRepository) {

    /**
     * The gifted booster is duplicated only by claiming the video reward through the repository.
     */
    operator fun invoke(): b_2 =
        repository
            .claimVideoReward()
}
