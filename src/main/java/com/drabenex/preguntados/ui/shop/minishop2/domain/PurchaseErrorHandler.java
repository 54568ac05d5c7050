/*
 * Routes a purchase failure to at most one callback on an OnPurchaseErrorListener. handle silently
 * drops user cancellations, then picks a callback by exception type. A PurchaseErrorException is
 * further split by the response code of its product billing result. The class keeps no mutable
 * state, so one instance can serve any number of purchases.
 */
package com.drabenex.preguntados.ui.shop.minishop2.domain;

import com.drabenex.preguntados.shop.domain.UserCanceledPurchaseException;
import com.drabenex.preguntados.shop.domain.model.exception.ApiPurchaseVerificationException;
import com.drabenex.preguntados.shop.domain.model.exception.BillingUnsupportedException;
import com.drabenex.preguntados.shop.domain.model.exception.PurchaseErrorException;

public class PurchaseErrorHandler {
    /**
     * A PurchaseErrorException carrying this response code triggers no callback at all.
     */
    private static final int UNKNOWN_PURCHASE_ERROR = -1005;
    private static final int BILLING_UNAVAILABLE = 3;

    private boolean isUserCanceledPurchase(Throwable throwable) {
        return throwable instanceof UserCanceledPurchaseException;
    }

    private boolean isUnknownBillingResponse(PurchaseErrorException exception) {
        return exception.getProductBillingResult().getResponse() == UNKNOWN_PURCHASE_ERROR;
    }

    public void handle(Throwable throwable, OnPurchaseErrorListener onPurchaseErrorListener) {
        if (isUserCanceledPurchase(throwable)) {
            return;
        }

        if (throwable instanceof ApiPurchaseVerificationException) {
            onPurchaseErrorListener.onApiPurchaseException();
        } else if(throwable instanceof BillingUnsupportedException){
            onPurchaseErrorListener.onBillingUnsupported();
        }else if (throwable instanceof PurchaseErrorException) {
            handlePurchaseErrorException((PurchaseErrorException) throwable, onPurchaseErrorListener);
        } else {
            // A null throwable fails every instanceof test above and also ends up here.
            onPurchaseErrorListener.onUnknownPurchaseError(throwable);
        }
    }

    /**
     * Response 3 is checked first and yields onBillingUnavailable. Any other code except
     * UNKNOWN_PURCHASE_ERROR is reported through onCancelledPurchase, so a response of 1 would be
     * reported there while -1005 is dropped.
     */
    private void handlePurchaseErrorException(PurchaseErrorException exception, OnPurchaseErrorListener onPurchaseErrorListener) {
        if (isBillingUnavailable(exception)) {
            onPurchaseErrorListener.onBillingUnavailable();
        } else if (!isUnknownBillingResponse(exception)) {
            onPurchaseErrorListener.onCancelledPurchase(exception);
        }
    }

    private boolean isBillingUnavailable(PurchaseErrorException exception) {
        return BILLING_UNAVAILABLE == exception.getProductBillingResult().getResponse();
    }
}
