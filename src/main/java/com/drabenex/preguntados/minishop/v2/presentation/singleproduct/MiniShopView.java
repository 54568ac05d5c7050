/*
 * Contract for a single-product shop screen: it toggles the buy button, shows an item's details,
 * and reports purchase success or failure.
 */
package com.drabenex.preguntados.minishop.v2.presentation.singleproduct;

import com.drabenex.preguntados.minishop.v2.presentation.model.SingleProductMinishopItem;

public interface MiniShopView {

    void disablePurchaseButton();

    void enablePurchaseButton();

    void showInfo(SingleProductMinishopItem item);

    void showPurchaseError();

    void showPurchaseSuccess();
}
