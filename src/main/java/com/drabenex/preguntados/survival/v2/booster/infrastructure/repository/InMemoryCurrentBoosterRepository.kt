/*
 * Holds one Booster in a field for the life of the instance.
 */
package com.drabenex.preguntados.survival.v2.booster.infrastructure.repository

import com.drabenex.preguntados.survival.v2.booster.core.domain.Booster
import com.drabenex.preguntados.survival.v2.booster.core.repository.CurrentBoosterRepository

class InMemoryCurrentBoosterRepository : CurrentBoosterRepository {

    /**
     * Stays null until the first put, and each later put overwrites the previous booster.
     */
    private var currentBooster: Booster? = null

    override fun find(): Booster? = currentBooster

    override fun put(booster: Booster) {
        currentBooster = booster
    }

}
