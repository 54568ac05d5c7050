/*
 * Fetches a user's premium roulette spin result from the API and maps the pocket response's id,
 * reward type and quantity into domain Pocket and Reward objects. Empty or error results pass
 * through unchanged.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.service

import com.drabenex.preguntados.bonusroulette.v2.core.domain.Pocket
import com.drabenex.preguntados.bonusroulette.v2.core.domain.Reward
import com.drabenex.preguntados.bonusroulette.v2.core.service.SpinResultService
import io.reactivex.rxjava3.core.Maybe

class SpinResultApiService(
    private val apiClient: PremiumRouletteApiClient
) : SpinResultService {
    override fun getSpinResultFor(userId: Long): Maybe<Pocket> =
        apiClient.requestSpinResultFor(userId).map { Pocket(it.id, Reward(it.reward.type, it.reward.quantity)) }
}
