/*
 * The EconomyResource for coins: it matches only the COINS type and sends increases to
 * IncreaseCoins, using the source string as the referral.
 */
package com.drabenex.preguntados.economy.infrastructure;

import com.drabenex.preguntados.economy.coins.IncreaseCoins;
import com.drabenex.preguntados.economy.core.domain.EconomyResource;
import com.drabenex.preguntados.economy.core.domain.EconomyService;

public final class CoinsResource implements EconomyResource {

    private final IncreaseCoins increaseCoins;

    public CoinsResource(IncreaseCoins increaseCoins) {
        this.increaseCoins = increaseCoins;
    }

    @Override
    public boolean isResourceType(EconomyService.Resource.Type resourceType) {
        // Enum constants are compared by reference, so a null type just returns false.
        return resourceType == EconomyService.Resource.Type.COINS;
    }

    @Override
    public void increase(long quantity, String source) {
        this.increaseCoins.execute(quantity, source);
    }

}
