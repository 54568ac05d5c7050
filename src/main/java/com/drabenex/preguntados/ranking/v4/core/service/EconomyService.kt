package com.drabenex.preguntados.ranking.v4.core.service

import com.drabenex.preguntados.ranking.v4.core.domain.reward.Reward

/**
 * Credits the given reward synchronously, and accredit reports no result.
 */
interface EconomyService {

    fun accredit(reward: Reward)
}
