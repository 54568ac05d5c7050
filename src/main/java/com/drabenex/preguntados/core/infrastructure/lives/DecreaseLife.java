/*
 * Takes one life from the user by decreasing the "LIVES" economy entry by 1 on each execute call.
 */
package com.drabenex.preguntados.core.infrastructure.lives;

import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;

public final class DecreaseLife {
    private final PreguntadosEconomyService preguntadosEconomyService;

    public final void execute() {
        this.preguntadosEconomyService.decrease("LIVES", 1L);
    }

    public DecreaseLife(PreguntadosEconomyService preguntadosEconomyService) {
        this.preguntadosEconomyService = preguntadosEconomyService;
    }
}
