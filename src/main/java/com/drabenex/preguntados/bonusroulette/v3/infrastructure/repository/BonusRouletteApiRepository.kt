/*
 * Fetches the next bonus roulette for the configured user from the API client and converts the
 * response with BonusRouletteParser, yielding an empty Maybe when the response holds nothing.
 */
package com.drabenex.preguntados.bonusroulette.v3.infrastructure.repository

import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v3.core.repository.BonusRouletteRepository
import io.reactivex.rxjava3.core.Maybe

class BonusRouletteApiRepository(
    private val bonusRouletteApiClient: BonusRouletteApiClient,
    private val userId: Long,
    private val gameId: Long
) : BonusRouletteRepository {

    override fun findNext(): Maybe<BonusRoulette> {
        // Because of flatMap, a parse failure reaches subscribers as an error of the returned
        // Maybe.
        return bonusRouletteApiClient.requestBonusRoulette(userId).flatMap { BonusRouletteParser.parse(it) }
    }
}
