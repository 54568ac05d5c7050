/*
 * Handles unlimited-lives products by running BuyUnlimitedLives, which takes no arguments.
 */
package com.drabenex.preguntados.shop.domain.action.updater;

import com.drabenex.preguntados.core.action.lives.BuyUnlimitedLives;
import com.drabenex.preguntados.shop.domain.model.Product;

public final class UnlimitedLivesUpdater implements InventoryItemUpdater {

    private final BuyUnlimitedLives buyUnlimitedLives;

    public UnlimitedLivesUpdater(BuyUnlimitedLives buyUnlimitedLives) {
        this.buyUnlimitedLives = buyUnlimitedLives;
    }

    @Override
    public boolean hasToUpdate(Product product) {
        return product.isUnlimitedLives();
    }

    @Override
    public void update(Product product) {
        // The quantity is ignored, so any unlimited-lives product triggers exactly one execute
        // call whatever its amount.
        buyUnlimitedLives.execute();
    }
}
