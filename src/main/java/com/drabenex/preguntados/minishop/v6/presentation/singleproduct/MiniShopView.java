/*
 * Screen operations for a single-product shop offer: show its item, toggle the purchase button,
 * report the outcome.
 */
package com.drabenex.preguntados.minishop.v6.presentation.singleproduct;

import com.drabenex.preguntados.minishop.v6.presentation.model.SingleProductMinishopItem;

public interface MiniShopView {

    void showInfo(SingleProductMinishopItem item);

    void enablePurchaseButton();

    void disablePurchaseButton();

    void showPurchaseSuccess();

    void showPurchaseError();
}
