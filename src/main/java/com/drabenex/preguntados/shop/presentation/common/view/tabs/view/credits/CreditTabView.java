/*
 * Receives credit balances pushed by CreditTabPresenter for display.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.credits;

public interface CreditTabView {

    void showCreditQuantity(long quantity);
}
