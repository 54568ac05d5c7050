/*
 * Credits purchased gems for gem products and gem promotions by handing the product quantity and a
 * fixed referral text to IncreaseGems.
 */
package com.drabenex.preguntados.shop.domain.action.updater;

import com.drabenex.preguntados.economy.core.domain.action.gems.IncreaseGems;
import com.drabenex.preguntados.shop.domain.model.Product;

public final class GemsUpdater implements InventoryItemUpdater {

    private final IncreaseGems increaseGems;
    /**
     * Holds the same text as the literal passed in update, which repeats the text rather than
     * reading this constant.
     */
    private static final String PURCHASE_TRANSACTION_REFERRAL = "purchase";
    /**
     * Companion has a private constructor and no members, so this field is its only instance.
     */
    public static final GemsUpdater.Companion Companion = new GemsUpdater.Companion();

    @Override
    public boolean hasToUpdate(Product product) {
        return product.isAGemProduct() || product.isAGemPromotion();
    }

    @Override
    public void update(Product product) {
        this.increaseGems.execute(product.getQuantity(), "purchase");
    }

    public GemsUpdater(IncreaseGems increaseGems) {
        this.increaseGems = increaseGems;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
