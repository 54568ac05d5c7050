/*
 * Fetches a user's premium roulette spin result through PremiumRouletteApiClient and maps the
 * response into a domain Pocket with its Reward.
 */
package com.drabenex.preguntados.bonusroulette.v3.infrastructure.service

import com.drabenex.preguntados.bonusroulette.v3.core.domain.Pocket
import com.drabenex.preguntados.bonusroulette.v3.core.domain.Reward
import com.drabenex.preguntados.bonusroulette.v3.core.service.SpinResultService
import io.reactivex.rxjava3.core.Maybe

class SpinResultApiService(private val apiClient: PremiumRouletteApiClient) : SpinResultService {

    override fun getSpinResultFor(userId: Long): Maybe<Pocket> = apiClient.requestSpinResultFor(userId)
            .map { Pocket(it.id, Reward(it.reward.type, it.reward.quantity)) }
}
