/*
 * Handles credit products only, passing their quantity to CreditsEconomyService wrapped in a
 * Credits value.
 */
package com.drabenex.preguntados.shop.domain.action.updater;

import com.drabenex.preguntados.core.services.CreditsEconomyService;
import com.drabenex.preguntados.economy.core.domain.model.Credits;
import com.drabenex.preguntados.shop.domain.model.Product;

public final class CreditsUpdater implements InventoryItemUpdater {

    /**
     * Used only by update, where the stream returned by credit is subscribed with empty success
     * and error callbacks.
     */
    private final CreditsEconomyService economyService;

    public CreditsUpdater(CreditsEconomyService economyService) {
        this.economyService = economyService;
    }

    @Override
    public boolean hasToUpdate(Product product) {
        // Unlike CoinsUpdater and GemsUpdater, no promotion check is made, so isACreditProduct
        // alone decides.
        return product.isACreditProduct();
    }

    @Override
    public void update(Product product) {
        // Wraps the quantity in a Credits value and credits it, without waiting for the result.
        economyService.credit(new Credits(product.getQuantity())).subscribe(() -> { }, throwable -> { });
    }
}
