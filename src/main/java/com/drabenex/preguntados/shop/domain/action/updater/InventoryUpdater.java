package com.drabenex.preguntados.shop.domain.action.updater;

import c1.f_2;

import com.drabenex.preguntados.shop.domain.model.Product;

public class InventoryUpdater {

    private final InventoryItemUpdater[] updaters;

    /**
     * Keeps the caller's array itself, not a copy, so later changes to that array change which
     * updaters are consulted.
     */
    public InventoryUpdater(InventoryItemUpdater... updaters) {
        this.updaters = updaters;
    }

    /**
     * Only updaters that are passed in are consulted. An empty array leaves the inventory
     * untouched.
     */
    public void updateProduct(Product product) {
        f_2.d0(updaters)
                .p(updater -> needsUpdate(product, updater))
                .x()
                .g(updater -> applyUpdate(product, updater));
    }

    /**
     * Used as the predicate and action in the f_2 chain above.
     */
    public static boolean needsUpdate(Product product, InventoryItemUpdater updater) {
        return updater.hasToUpdate(product);
    }

    public static void applyUpdate(Product product, InventoryItemUpdater updater) {
        updater.update(product);
    }
}
