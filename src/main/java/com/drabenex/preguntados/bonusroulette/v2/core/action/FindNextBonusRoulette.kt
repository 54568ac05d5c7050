/*
 * Fetches the next bonus roulette and records it in the last-received repository, which
 * CanBoostBonus and the getters read later. Nothing is stored when the Maybe completes empty or
 * fails.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.action

import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v2.core.repository.BonusRouletteRepository
import com.drabenex.preguntados.bonusroulette.v2.core.repository.LastBonusRouletteReceivedRepository
import io.reactivex.rxjava3.core.Maybe

open class FindNextBonusRoulette(
    private val bonusRouletteRepository: BonusRouletteRepository,
    private val lastBonusRouletteReceivedRepository: LastBonusRouletteReceivedRepository
) {

    /**
     * The store runs only once a caller subscribes to the returned Maybe.
     */
    open fun execute(): Maybe<BonusRoulette> = findNextRoulette()

    // Stores every roulette found as the last one received
    fun findNextRoulette(): Maybe<BonusRoulette> =
        bonusRouletteRepository.findNext()
            .doOnSuccess(lastBonusRouletteReceivedRepository::put)
}
