/*
 * Per-product handler: hasToUpdate tests whether it applies, and update applies the purchased
 * product.
 */
package com.drabenex.preguntados.shop.domain.action.updater;

import com.drabenex.preguntados.shop.domain.model.Product;

public interface InventoryItemUpdater {

    boolean hasToUpdate(Product product);

    void update(Product product);
}
