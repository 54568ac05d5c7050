/*
 * Screen operations for the piggy bank mini shop: fill the screen from an initializer, turn the
 * purchase button and loading indicator on or off, show two kinds of error dialog, close the
 * screen, or open the info screen.
 */
package com.drabenex.piggybank.presentation.minishop.view;

import com.drabenex.piggybank.core.domain.minishop.MiniShopErrorLocalizations;

public interface MiniShopView {

    void init(PiggyBankMiniShopInitializer initializer);

    void disablePurchaseButton();

    void enablePurchaseButton();

    void showLoading();

    void hideLoading();

    void showPiggyBankNotAvailableError(MiniShopErrorLocalizations errorLocalizations);

    void showPiggyBankPurchaseError(MiniShopErrorLocalizations errorLocalizations);

    void close();

    void navigateToPiggyBankInfo();
}
