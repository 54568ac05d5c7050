package com.drabenex.gamescommon.shop.dto;

/**
 * A store purchase sent to the server for confirmation: the purchase data and its signature.
 */
public class TransactionInfo {
    private final String purchase_data;
    private final String signature;

    public TransactionInfo(String purchaseData, String signature) {
        this.purchase_data = purchaseData;
        this.signature = signature;
    }

    public String getPurchaseData() {
        return purchase_data;
    }

    public String getSignature() {
        return signature;
    }
}
