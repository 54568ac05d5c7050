/*
 * Converts between the stored LivesDTO and the Lives domain object. On the way in, the refill
 * interval always comes from the separate LivesConfigDTO, never from the lives DTO.
 */
package com.drabenex.preguntados.core.infrastructure.lives;

import com.drabenex.preguntados.core.domain.lives.Lives;
import com.drabenex.preguntados.questionsfactory.dto.LivesConfigDTO;
import com.drabenex.preguntados.datasource.dto.LivesDTO;

public class LivesAdapter {

    public LivesDTO toDto(Lives lives) {
        LivesDTO livesDTO = new LivesDTO();
        livesDTO.setMax(lives.getLimitOfLives());
        livesDTO.setUnlimited(lives.hasUnlimitedLives());
        // At full lives this stores the whole interval, for example 3600 with default settings,
        // rather than the remaining countdown.
        livesDTO.setNextIncrement(lives.getTimeToNextLifeInSeconds());
        return livesDTO;
    }

    public Lives toLives(LivesDTO dto, LivesConfigDTO livesConfigDTO) {
        return new Lives(dto.getQuantity(), dto.getMax(), dto.getNextIncrement(), livesConfigDTO.getIncrement_interval(), dto.isUnlimited());
    }

    /**
     * Works like toLives, except the count comes from the caller instead of the DTO's quantity.
     */
    public Lives createLives(LivesDTO livesDTO, LivesConfigDTO livesConfigDTO, int livesQuantity) {
        return new Lives(livesQuantity,
                livesDTO.getMax(),
                livesDTO.getNextIncrement(),
                livesConfigDTO.getIncrement_interval(),
                livesDTO.isUnlimited());
    }

}
