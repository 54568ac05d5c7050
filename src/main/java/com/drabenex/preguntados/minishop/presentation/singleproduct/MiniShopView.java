package com.drabenex.preguntados.minishop.presentation.singleproduct;

import com.drabenex.preguntados.minishop.presentation.model.SingleProductMinishopItem;

/**
 * The single-product minishop screen as its presenters drive it (as in v6).
 */
public interface MiniShopView {

    void showInfo(SingleProductMinishopItem item);

    void enablePurchaseButton();

    void disablePurchaseButton();

    void showPurchaseSuccess();

    void showPurchaseError();
}
