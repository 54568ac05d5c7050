package com.drabenex.preguntados.bonusroulette.v3.core.action

import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v3.core.repository.BonusRouletteRepository
import com.drabenex.preguntados.bonusroulette.v3.core.repository.LastBonusRouletteReceivedRepository

import ht.l_2

import lt.g_2

open class FindNextBonusRoulette(
    private val bonusRouletteRepository: BonusRouletteRepository,
    private val lastBonusRouletteReceivedRepository: LastBonusRouletteReceivedRepository
) {

    open fun execute(): l_2<BonusRoulette> = findNextAndStore()

    fun findNextAndStore(): l_2<BonusRoulette> =
        bonusRouletteRepository.findNext()
            .l(LastReceivedSaver(lastBonusRouletteReceivedRepository))

    /**
     * Stores every roulette it is handed as the last one received.
     */
    private class LastReceivedSaver(private val repository: LastBonusRouletteReceivedRepository) :
        g_2<BonusRoulette> {
        override fun accept(t: BonusRoulette) = storeLastReceived(t)

        private fun storeLastReceived(bonusRoulette: BonusRoulette) = repository.put(bonusRoulette)
    }
}
