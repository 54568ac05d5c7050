/*
 * The EconomyResource for lives: it matches only the LIVES type and passes increases to a
 * LivesIncreaser, such as LivesEconomyWrapper.
 */
package com.drabenex.preguntados.economy.infrastructure;

import com.drabenex.preguntados.economy.core.domain.EconomyResource;
import com.drabenex.preguntados.economy.core.domain.EconomyService;

public final class LivesEconomyResource implements EconomyResource {

    private final LivesIncreaser livesIncreaser;

    public LivesEconomyResource(LivesIncreaser livesIncreaser) {
        this.livesIncreaser = livesIncreaser;
    }

    @Override
    public boolean isResourceType(EconomyService.Resource.Type resourceType) {
        return resourceType == EconomyService.Resource.Type.LIVES;
    }

    @Override
    public void increase(long quantity, String source) {
        // The source is dropped here because LivesIncreaser accepts only a quantity.
        livesIncreaser.increase(quantity);
    }
}
