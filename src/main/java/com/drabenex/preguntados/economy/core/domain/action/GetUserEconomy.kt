/*
 * Fetches the user's economy from the service and hands an EmptyEconomy to the chained call. It
 * then stores the economy through the repository, and the whole sequence is returned as a
 * Completable.
 */
package com.drabenex.preguntados.economy.core.domain.action

import com.drabenex.preguntados.economy.core.domain.model.Economy
import com.drabenex.preguntados.economy.core.domain.model.EmptyEconomy
import com.drabenex.preguntados.economy.core.repository.EconomyRepository
import com.drabenex.preguntados.economy.core.service.EconomyService
import ht.Completable

class GetUserEconomy(
    private val economyService: EconomyService,
    private val economyRepository: EconomyRepository
) {

    operator fun invoke(): Completable = economyService.getEconomy()
        .E(emptyEconomy())
        .r { economy -> economyRepository.put(economy) }

    /**
     * Builds a fresh EmptyEconomy on every call, typed as the base Economy.
     */
    fun emptyEconomy(): Economy = EmptyEconomy()
}
