/*
 * Spends one life per call by asking the economy service to decrease its "LIVES" balance by one.
 */
package com.drabenex.preguntados.core.infrastructure.lives

import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService

class DecreaseLife(private val preguntadosEconomyService: PreguntadosEconomyService) {

    fun execute() {
        preguntadosEconomyService.decrease("LIVES", 1L)
    }
}
