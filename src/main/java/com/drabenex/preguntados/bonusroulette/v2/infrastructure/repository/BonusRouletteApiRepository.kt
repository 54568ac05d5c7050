/*
 * Fetches the next bonus roulette for the user and game given at construction, and parses each API
 * response.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.repository

import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v2.core.repository.BonusRouletteRepository
import io.reactivex.rxjava3.core.Maybe

class BonusRouletteApiRepository(
    private val bonusRouletteApiClient: BonusRouletteApiClient,
    private val userId: Long,
    private val gameId: Long
) : BonusRouletteRepository {

    /**
     * flatMap passes on the parser's outcome as is: a roulette, an empty completion for a blank
     * response, or an error.
     */
    override fun findNext(): Maybe<BonusRoulette> = bonusRouletteApiClient.requestBonusRoulette(userId, gameId)
        .flatMap { BonusRouletteParser.parse(it) }
}
