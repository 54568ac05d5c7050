/*
 * Builds InventoryResource values, each tagged with a fixed kind string, through one shared
 * instance that a static initializer creates behind a private constructor.
 */
package com.drabenex.preguntados.model.inventory.core.domain;

import com.drabenex.preguntados.economy.core.domain.model.Credits;

public final class InventoryResourceFactory {
    public static final InventoryResourceFactory INSTANCE;
    static {
        INSTANCE = new InventoryResourceFactory();
    }

    private InventoryResourceFactory() {
    }

    public final InventoryResource forCredits(Credits amount) {
        // The balance of the Credits value becomes the resource amount.
        return new InventoryResource("CREDITS", amount.getBalance());
    }

    public final InventoryResource forCoins(int amount) {
        return new InventoryResource("COINS", amount);
    }
}
