/*
 * Requests the user's spin result and builds a GameBonus from the result's id and its reward
 * quantity and type, or fails with EmptySpinResultException.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.action

import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus
import com.drabenex.preguntados.bonusroulette.v2.core.service.SpinResultService
import io.reactivex.rxjava3.core.Single

class GetSpinResult(
    private val userIdProvider: () -> Long,
    private val spinResultService: SpinResultService
) {

    // Maps the pocket won to a bonus, failing when the spin gave no result
    operator fun invoke(): Single<GameBonus> {
        // Read when invoke runs, before subscription, and reused in the error message.
        val userId = userIdProvider.invoke()
        return spinResultService.getSpinResultFor(userId)
            .map { GameBonus.create(it.id, it.reward.quantity, it.reward.type) }
            .switchIfEmpty(Single.error { EmptySpinResultException("Empty spin result for user id $userId") })
    }
}
