/*
 * Wraps another EconomyService in a cache that every instance shares, because the cached value
 * lives in the companion object. getEconomy returns the cached economy unless its type is EMPTY.
 * In that case it fetches through the wrapped service and stores the result on success. Once a
 * non-EMPTY economy is cached, later calls never fetch again.
 */
package com.drabenex.preguntados.economy.infrastructure.service

import com.drabenex.preguntados.economy.core.domain.model.Economy
import com.drabenex.preguntados.economy.core.domain.model.EmptyEconomy
import com.drabenex.preguntados.economy.core.service.EconomyService
import ht.Maybe
import ht.Single

class CacheEconomyService(private val economyService: EconomyService) : EconomyService {

    companion object {
        private var cachedEconomy: Economy = EmptyEconomy()

        fun getCachedEconomy(): Economy =
            cachedEconomy

        private fun fetchEconomySource(service: CacheEconomyService): Single<Economy> =
            service.fetchAndCacheEconomy()
    }

    private fun fetchAndCacheEconomy(): Single<Economy> =
        economyService.getEconomy().doOnSuccess { cachedEconomy = it }

    override fun getEconomy(): Single<Economy> =
        Maybe.fromCallable(::getCachedEconomy)
            .filter { cachedEconomy.type() != Economy.Type.EMPTY }
            .switchIfEmpty(Single.defer { fetchEconomySource(this) })

}
