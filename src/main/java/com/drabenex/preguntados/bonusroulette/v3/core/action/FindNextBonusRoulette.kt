/*
 * Fetches the next bonus roulette and, on success, saves it as the last one received, which the
 * other actions here read back.
 */
package com.drabenex.preguntados.bonusroulette.v3.core.action

import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v3.core.repository.BonusRouletteRepository
import com.drabenex.preguntados.bonusroulette.v3.core.repository.LastBonusRouletteReceivedRepository

import io.reactivex.rxjava3.core.Maybe

import io.reactivex.rxjava3.functions.Consumer

open class FindNextBonusRoulette(
    private val bonusRouletteRepository: BonusRouletteRepository,
    private val lastBonusRouletteReceivedRepository: LastBonusRouletteReceivedRepository
) {

    open fun execute(): Maybe<BonusRoulette> = findNextAndStore()

    /**
     * doOnSuccess runs the save before the value reaches the subscriber. An empty or failed result
     * stores nothing, and a put that throws becomes an error.
     */
    fun findNextAndStore(): Maybe<BonusRoulette> =
        bonusRouletteRepository.findNext()
            .doOnSuccess(LastReceivedSaver(lastBonusRouletteReceivedRepository))

    private class LastReceivedSaver(private val repository: LastBonusRouletteReceivedRepository) :
        Consumer<BonusRoulette> {
        override fun accept(t: BonusRoulette) = storeLastReceived(t)

        private fun storeLastReceived(bonusRoulette: BonusRoulette) = repository.put(bonusRoulette)
    }
}
