package com.drabenex.preguntados.bonusroulette.v3.infrastructure.service

import com.drabenex.preguntados.bonusroulette.v3.core.domain.Pocket
import com.drabenex.preguntados.bonusroulette.v3.core.domain.Reward
import com.drabenex.preguntados.bonusroulette.v3.core.service.SpinResultService
import ht.l_2

class SpinResultApiService(private val apiClient: PremiumRouletteApiClient) : SpinResultService {

    /**
     * Copies the response's id, reward type and quantity into Pocket and Reward without validating
     * or converting them.
     */
    override fun getSpinResultFor(userId: Long): l_2<Pocket> = apiClient.requestSpinResultFor(userId)
            .z { Pocket(it.id, Reward(it.reward.type, it.reward.quantity)) }
}
