/*
 * Holds an ordered set of per-item updaters and applies a purchased product to the first one that
 * says it handles it.
 */
package com.drabenex.preguntados.shop.domain.action.updater;

import com.annimon.stream.Stream;

import com.drabenex.preguntados.shop.domain.model.Product;

public class InventoryUpdater {

    private final InventoryItemUpdater[] updaters;

    public InventoryUpdater(InventoryItemUpdater... updaters) {
        this.updaters = updaters;
    }

    public void updateProduct(Product product) {
        // Only the first matching updater runs, so array order decides which one wins; with no
        // match or an empty array nothing happens.
        Stream.of(updaters)
                .filter(updater -> needsUpdate(product, updater))
                .findFirst()
                .ifPresent(updater -> applyUpdate(product, updater));
    }

    /**
     * Used as the predicate and action in the Stream chain above.
     */
    public static boolean needsUpdate(Product product, InventoryItemUpdater updater) {
        return updater.hasToUpdate(product);
    }

    public static void applyUpdate(Product product, InventoryItemUpdater updater) {
        updater.update(product);
    }
}
