/*
 * Callbacks for each kind of purchase failure; unknown failures carry their Throwable.
 */
package com.drabenex.preguntados.ui.shop.minishop2.domain;

public interface OnPurchaseErrorListener {
    void onCancelledPurchase();
    void onBillingUnavailable();
    void onApiPurchaseException();
    void onBillingUnsupported();
    void onUnknownPurchaseError(Throwable throwable);
}
