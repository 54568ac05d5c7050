package com.drabenex.gamescommon.helper;

/**
 * Outcome of a store request: the store's response code (0 is success; 3 billing unavailable and 6
 * error are the codes the shop dialogs tell apart) and a message.
 */
public class ProductBillingResult {
    private final int mResponse;
    private final String mMessage;

    public ProductBillingResult(int response, String message) {
        this.mResponse = response;
        this.mMessage = message;
    }

    public int getResponse() {
        return mResponse;
    }

    public String getMessage() {
        return mMessage;
    }
}
