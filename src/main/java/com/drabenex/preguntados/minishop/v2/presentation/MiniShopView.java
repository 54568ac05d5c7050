/*
 * Screen operations the presenter calls: show the shop info, report success or error, and disable
 * or enable the purchase button.
 */
package com.drabenex.preguntados.minishop.v2.presentation;

import com.drabenex.preguntados.minishop.v2.presentation.model.MiniShopViewInfo;

public interface MiniShopView {

    void showInfo(MiniShopViewInfo viewInfo);

    void showPurchaseSuccess();

    void showPurchaseError();

    void disablePurchaseButton();

    void enablePurchaseButton();

}
