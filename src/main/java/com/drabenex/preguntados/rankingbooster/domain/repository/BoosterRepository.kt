package com.drabenex.preguntados.rankingbooster.domain.repository

import ht.b_2

/**
 * Server-side booster actions for the current user.
 */
interface BoosterRepository {

    fun claimVideoReward(): b_2
}
