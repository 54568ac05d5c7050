/*
 * Reads one Economy as a Single and writes one back as a Completable.
 */
package com.drabenex.preguntados.economy.core.repository

import com.drabenex.preguntados.economy.core.domain.model.Economy
import ht.Completable
import ht.Single

interface EconomyRepository {

    fun get(): Single<Economy>

    fun put(economy: Economy): Completable

}
