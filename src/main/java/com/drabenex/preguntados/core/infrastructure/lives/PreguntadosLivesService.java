/*
 * Decides whether the user can play. Counted lives come from the economy service under "LIVES",
 * while the unlimited-lives flag comes from a LivesDTO persisted under
 * "com.drabenex.preguntados.LIVES".
 */
package com.drabenex.preguntados.core.infrastructure.lives;

import com.drabenex.gamescommon.datasource.DtoPersistanceManager;
import com.drabenex.preguntados.core.action.lives.LivesService;
import com.drabenex.preguntados.datasource.dto.LivesDTO;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;

public final class PreguntadosLivesService implements LivesService {
    private final DtoPersistanceManager persistenceManager;
    private final PreguntadosEconomyService economyService;

    public PreguntadosLivesService(DtoPersistanceManager dtoPersistanceManager, PreguntadosEconomyService preguntadosEconomyService) {
        this.persistenceManager = dtoPersistanceManager;
        this.economyService = preguntadosEconomyService;
    }

    private final long findLivesAmount() {
        return this.economyService.find("LIVES");
    }

    @Override
    public boolean hasLivesToPlay() {
        // Evaluation short-circuits: with at least one counted life the persisted DTO is never
        // read, and with zero or fewer lives play is still allowed if lives are unlimited.
        if (findLivesAmount() > 0L || hasUnlimitedLives()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean hasUnlimitedLives() {
        LivesDTO livesDto = this.persistenceManager.getDto("com.drabenex.preguntados.LIVES", LivesDTO.class);
        // If no DTO is stored, lives are not unlimited.
        return livesDto != null && livesDto.isUnlimited();
    }
}
