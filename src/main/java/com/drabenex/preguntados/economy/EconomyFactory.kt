package com.drabenex.preguntados.economy

import com.drabenex.preguntados.economy.core.repository.EconomyRepository
import com.drabenex.preguntados.economy.infrastructure.repository.InMemoryEconomyRepository

/**
 * Holds the one economy repository of the process, so that every action that reads the user's
 * economy (prices of the second chance and its power ups) sees the same stored economy.
 */
object EconomyFactory {

    val economyRepository: EconomyRepository by lazy { InMemoryEconomyRepository() }
}
