/*
 * Adds purchased lives: it accepts only life products and raises the economy entry keyed LIVES by
 * the product quantity.
 */
package com.drabenex.preguntados.shop.domain.action.updater;

import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.shop.domain.model.Product;

public final class LivesUpdater implements InventoryItemUpdater {

    private final PreguntadosEconomyService economyService;

    public LivesUpdater(PreguntadosEconomyService economyService) {
        this.economyService = economyService;
    }

    @Override
    public boolean hasToUpdate(Product product) {
        return product.isALiveProduct();
    }

    @Override
    public void update(Product product) {
        // The key is a literal string, and the amount is the raw quantity, so a product with
        // quantity 3 passes 3 here.
        economyService.increase("LIVES", product.getQuantity());
    }
}
