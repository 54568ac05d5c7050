/*
 * Screen operations the presenter calls: enabling or disabling the purchase button, showing the
 * shop info, and showing the purchase result.
 */
package com.drabenex.preguntados.minishop.v1.presentation;

import com.drabenex.preguntados.minishop.v1.presentation.model.MiniShopViewInfo;

public interface MiniShopView {
    void disablePurchaseButton();

    void enablePurchaseButton();

    void showInfo(MiniShopViewInfo miniShopViewInfo);

    void showPurchaseError();

    void showPurchaseSuccess();
}
