package com.drabenex.preguntados.bonusroulette.v3.infrastructure.repository

import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v3.core.repository.BonusRouletteRepository
import ht.l_2

class BonusRouletteApiRepository(
    private val bonusRouletteApiClient: BonusRouletteApiClient,
    private val userId: Long,
    private val gameId: Long
) : BonusRouletteRepository {

    override fun findNext(): l_2<BonusRoulette> {
        // Each fetched response is run through BonusRouletteParser, which rejects malformed
        // payloads and yields nothing for an empty one.
        return bonusRouletteApiClient.requestBonusRoulette(userId).q { BonusRouletteParser.parse(it) }
    }
}
