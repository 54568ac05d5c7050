/*
 * Asks the spin service for the user's result and maps the winning pocket to a GameBonus. An empty
 * result becomes an EmptySpinResultException error.
 */
package com.drabenex.preguntados.bonusroulette.v3.core.action

import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus
import com.drabenex.preguntados.bonusroulette.v3.core.domain.Pocket
import com.drabenex.preguntados.bonusroulette.v3.core.service.SpinResultService

import io.reactivex.rxjava3.core.Single

import io.reactivex.rxjava3.functions.Function

class GetSpinResult(
    private val userIdProvider: () -> Long,
    private val spinResultService: SpinResultService
) {

    operator fun invoke(): Single<GameBonus> =
        userIdProvider().let { userId ->
            spinResultService.getSpinResultFor(userId = userId)
                .map(PocketToBonusMapper)
                .switchIfEmpty(Single.error { emptySpinResultError(userId) })
        }

    private fun emptySpinResultError(userId: Long): Throwable =
        EmptySpinResultException("Empty spin result for user id $userId")

    private object PocketToBonusMapper : Function<Pocket, GameBonus> {
        override fun apply(t: Pocket): GameBonus = t.toGameBonus()

        // The bonus takes the pocket id plus the reward's quantity and type.
        private fun Pocket.toGameBonus() = GameBonus.create(id, reward.quantity, reward.type)
    }
}
