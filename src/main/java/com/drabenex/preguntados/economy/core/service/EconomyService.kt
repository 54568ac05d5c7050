/*
 * Supplies an Economy as a Single; ApiEconomyService and CacheEconomyService implement it.
 */
package com.drabenex.preguntados.economy.core.service

import com.drabenex.preguntados.economy.core.domain.model.Economy
import ht.Single

interface EconomyService {

    fun getEconomy(): Single<Economy>

}
