/*
 * Screen operations for showing shop info and purchase results, and for enabling or disabling the
 * purchase button.
 */
package com.drabenex.preguntados.minishop.presentation;

import com.drabenex.preguntados.minishop.presentation.model.MiniShopViewInfo;

public interface MiniShopView {

    void showInfo(MiniShopViewInfo viewInfo);

    void showPurchaseError();

    void disablePurchaseButton();

    void enablePurchaseButton();

    void showPurchaseSuccess();
}
