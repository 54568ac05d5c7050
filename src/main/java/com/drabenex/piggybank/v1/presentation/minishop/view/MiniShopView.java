/*
 * Operations the mini shop presenter drives on its screen: set up content, close, toggle loading
 * and the purchase button, open the info screen, and show not-available or purchase errors.
 */
package com.drabenex.piggybank.v1.presentation.minishop.view;

import com.drabenex.piggybank.v1.core.domain.minishop.MiniShopErrorLocalizations;

public interface MiniShopView {

    void init(PiggyBankMiniShopInitializer piggyBankMiniShopInitializer);

    void close();

    void showLoading();

    void hideLoading();

    void disablePurchaseButton();

    void enablePurchaseButton();

    void navigateToPiggyBankInfo();

    void showPiggyBankNotAvailableError(MiniShopErrorLocalizations errorLocalizations);

    void showPiggyBankPurchaseError(MiniShopErrorLocalizations errorLocalizations);
}
