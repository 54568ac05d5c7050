/*
 * Remembers the last bonus roulette received and how many roulettes came in the current game
 * round, in companion-object fields shared by every instance in the process. Each instance carries
 * its own user, game and round. find returns the stored roulette only when all three match the
 * last put. put advances the roulette count before overwriting the stored keys, because the
 * advance compares against them.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.repository

import com.annimon.stream.Optional
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v2.core.repository.LastBonusRouletteReceivedRepository

class LastBonusRouletteReceivedLocalRepository(
    private val userId: Long,
    private val gameId: Long,
    private val roundNumber: Int
) : LastBonusRouletteReceivedRepository {

    override fun find(): Optional<BonusRoulette> {
        val bonusRoulette = lastBonusRoulette
        return when {
            userId == lastUserId && gameId == lastGameId && roundNumber == lastRoundNumber && bonusRoulette != null -> Optional.of(
                bonusRoulette
            )
            else -> Optional.empty()
        }
    }

    override fun put(bonusRoulette: BonusRoulette) {
        advanceRouletteNumber()
        lastBonusRoulette = bonusRoulette
        lastUserId = userId
        lastGameId = gameId
        lastRoundNumber = roundNumber
    }

    /**
     * Before any put the count is 0 and this returns 1, and two puts in one game round give 2.
     */
    override fun findRouletteNumber(): Int = lastRouletteNumber.takeIf { it > 0 } ?: 1

    private fun advanceRouletteNumber() {
        lastRouletteNumber = when {
            // Same game and round as the last put counts on; otherwise the count restarts at 1.
            lastGameId == gameId && lastRoundNumber == roundNumber -> lastRouletteNumber + 1
            else -> 1
        }
    }

    companion object {
        private var lastBonusRoulette: BonusRoulette? = null
        private var lastUserId: Long = 0
        private var lastGameId: Long = 0
        private var lastRoundNumber: Int = 0
        private var lastRouletteNumber: Int = 0
    }
}
