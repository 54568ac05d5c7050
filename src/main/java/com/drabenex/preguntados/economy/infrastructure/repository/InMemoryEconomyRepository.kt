/*
 * Keeps one Economy in a field: put replaces it, and get wraps the current value in a Single.
 */
package com.drabenex.preguntados.economy.infrastructure.repository

import com.drabenex.preguntados.economy.core.domain.model.Economy
import com.drabenex.preguntados.economy.core.domain.model.EmptyEconomy
import com.drabenex.preguntados.economy.core.repository.EconomyRepository
import ht.Completable
import ht.Single

class InMemoryEconomyRepository : EconomyRepository {

    /**
     * Starts as EmptyEconomy, so a get before any put yields an EmptyEconomy.
     */
    private var economy: Economy = EmptyEconomy()

    override fun get(): Single<Economy> = Single.just(economy)

    override fun put(economy: Economy): Completable = Completable.fromAction { this.economy = economy }

}
