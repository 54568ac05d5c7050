/*
 * Contract for per-currency analytics reporting that separates a completed purchase from a
 * purchase intent on the same product.
 */
package com.drabenex.preguntados.ui.shop.minishop2.trackers;

import com.drabenex.preguntados.shop.domain.model.Product;

public interface MiniShopTracker {

    void trackPurchaseEvent(Product product);

    void trackPurchaseIntent(Product product);
}
