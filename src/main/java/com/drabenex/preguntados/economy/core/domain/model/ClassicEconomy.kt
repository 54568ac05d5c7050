/*
 * Classic economy that holds per-power-up economies and looks them up by type.
 */
package com.drabenex.preguntados.economy.core.domain.model

import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpEconomy
import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpType

data class ClassicEconomy(val powerUps: List<PowerUpEconomy>) : Economy {

    override fun type(): Economy.Type = Economy.Type.CLASSIC

    /**
     * first throws NoSuchElementException when no entry matches; with duplicates, the earliest
     * entry wins.
     */
    fun getPowerUpEconomy(powerUpName: PowerUpType) =
        powerUps.first { it.type == powerUpName }
}
