package com.drabenex.preguntados.bonusroulette.v3.core.action

import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus
import com.drabenex.preguntados.bonusroulette.v3.core.domain.Pocket
import com.drabenex.preguntados.bonusroulette.v3.core.service.SpinResultService

import ht.d0_2

import lt.o_2

class GetSpinResult(
    private val userIdProvider: () -> Long,
    private val spinResultService: SpinResultService
) {

    /**
     * The user id is read once and used for both the request and the error message.
     */
    operator fun invoke(): d0_2<GameBonus> =
        userIdProvider().let { userId ->
            spinResultService.getSpinResultFor(userId = userId)
                .z(PocketToBonusMapper)
                .N(d0_2.o { emptySpinResultError(userId) })
        }

    private fun emptySpinResultError(userId: Long): Throwable =
        EmptySpinResultException("Empty spin result for user id $userId")

    private object PocketToBonusMapper : o_2<Pocket, GameBonus> {
        override fun apply(t: Pocket): GameBonus = t.toGameBonus()

        // Copies the pocket id and its reward quantity and type into the bonus.
        private fun Pocket.toGameBonus() = GameBonus.create(id = id, quantity = reward.quantity, type = reward.type)
    }
}
