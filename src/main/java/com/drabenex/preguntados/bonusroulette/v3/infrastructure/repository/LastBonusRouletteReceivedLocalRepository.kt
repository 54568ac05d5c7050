/*
 * Remembers the last stored roulette and the user, game and round it was stored for, in
 * companion-object state shared by every instance in the process. find returns that roulette only
 * to an instance with the same user, game and round.
 */
package com.drabenex.preguntados.bonusroulette.v3.infrastructure.repository

import com.annimon.stream.Optional
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v3.core.repository.LastBonusRouletteReceivedRepository

class LastBonusRouletteReceivedLocalRepository(
    private val userId: Long,
    private val gameId: Long,
    private val roundNumber: Int
) : LastBonusRouletteReceivedRepository {

    companion object {
        private var lastBonusRoulette: BonusRoulette? = null
        private var lastUserId: Long = 0
        private var lastGameId: Long = 0
        private var lastRouletteNumber: Int = 0
        private var lastRoundNumber: Int = 0
    }

    override fun put(bonusRoulette: BonusRoulette) {
        // Runs before the keys are overwritten so it compares with the previous put: two puts in
        // game 5 round 2 give numbers 1 then 2, and a later put in round 3 resets to 1. userId is
        // not compared here.
        incrementRouletteNumber()
        lastBonusRoulette = bonusRoulette
        lastUserId = userId
        lastGameId = gameId
        lastRoundNumber = roundNumber
    }

    override fun find(): Optional<BonusRoulette> =
        if (userId == lastUserId && gameId == lastGameId && roundNumber == lastRoundNumber && lastBonusRoulette != null)
            Optional.of(lastBonusRoulette!!)
        else
            Optional.empty()

    /**
     * Before any put the counter is 0, which is reported as 1.
     */
    override fun findRouletteNumber(): Int = if (lastRouletteNumber <= 0) 1 else lastRouletteNumber

    private fun incrementRouletteNumber() {
        lastRouletteNumber =
            if (lastGameId == gameId && lastRoundNumber == roundNumber) lastRouletteNumber + 1
            else 1
    }
}
