/*
 * Unchecked exception carrying the ProductBillingResult from a failed purchase, so subscribers can
 * inspect why it failed.
 */
package com.drabenex.preguntados.shop.domain.model.exception;

import com.drabenex.gamescommon.helper.ProductBillingResult;

public class PurchaseErrorException extends RuntimeException{

    private final ProductBillingResult productBillingResult;

    public PurchaseErrorException(ProductBillingResult productBillingResult) {
        // No message or cause is set, and all detail lives in the result.
        super();
        this.productBillingResult = productBillingResult;
    }

    public ProductBillingResult getProductBillingResult() {
        return productBillingResult;
    }
}
