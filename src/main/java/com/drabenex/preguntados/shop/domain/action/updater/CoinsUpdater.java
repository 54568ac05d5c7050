/*
 * Credits purchased coins: it accepts coin products and coin promotions, and for either one it
 * passes the product's quantity to IncreaseCoins together with a fixed source text.
 */
package com.drabenex.preguntados.shop.domain.action.updater;

import com.drabenex.preguntados.economy.core.domain.action.coins.IncreaseCoins;
import com.drabenex.preguntados.shop.domain.model.Product;

public final class CoinsUpdater implements InventoryItemUpdater {

    private final IncreaseCoins increaseCoins;

    public CoinsUpdater(IncreaseCoins increaseCoins) {
        this.increaseCoins = increaseCoins;
    }

    @Override
    public boolean hasToUpdate(Product product) {
        return product.isACoinProduct() || product.isACoinPromotion();
    }

    @Override
    public void update(Product product) {
        // This literal matches the private constant in CoinsUpdaterKt, which cannot be reached
        // from here.
        increaseCoins.execute(product.getQuantity(), "purchase");
    }
}
