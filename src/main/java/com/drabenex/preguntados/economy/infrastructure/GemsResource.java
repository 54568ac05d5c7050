/*
 * The EconomyResource for gems: it matches only the GEMS type and sends increases to the
 * deprecated IncreaseGems action, using the source as the referral.
 */
package com.drabenex.preguntados.economy.infrastructure;

import com.drabenex.preguntados.economy.core.domain.EconomyResource;
import com.drabenex.preguntados.economy.core.domain.EconomyService;
import com.drabenex.preguntados.economy.gems.IncreaseGems;

public final class GemsResource implements EconomyResource {

    private final IncreaseGems increaseGems;

    public GemsResource(IncreaseGems increaseGems) {
        this.increaseGems = increaseGems;
    }

    @Override
    public boolean isResourceType(EconomyService.Resource.Type resourceType) {
        return resourceType == EconomyService.Resource.Type.GEMS;
    }

    @Override
    public void increase(long quantity, String source) {
        // IncreaseGems takes an int, so quantity is narrowed; for example, 4294967297 would arrive
        // as 1.
        this.increaseGems.execute((int)quantity, source);
    }

}
