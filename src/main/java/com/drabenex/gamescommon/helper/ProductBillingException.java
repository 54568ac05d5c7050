/*
 * Checked exception that carries a ProductBillingResult, so callers who catch it can read the
 * response code and message through getResult. Every constructor leads to the (result, cause) one,
 * which reuses the result's message as the exception message.
 */
package com.drabenex.gamescommon.helper;

public class ProductBillingException extends Exception {
    private static final long serialVersionUID = 7357855356208009145L;
    /**
     * Set once by the (result, cause) constructor and only read back through getResult.
     */
    ProductBillingResult mResult;

    public ProductBillingException(ProductBillingResult productBillingResult) {
        // No cause is attached in this form.
        this(productBillingResult, null);
    }

    public ProductBillingResult getResult() {
        return mResult;
    }

    public ProductBillingException(int response, String message) {
        this(new ProductBillingResult(response, message));
    }

    public ProductBillingException(ProductBillingResult productBillingResult, Exception exception) {
        super(productBillingResult.getMessage(), exception);
        this.mResult = productBillingResult;
    }

    public ProductBillingException(int response, String message, Exception exception) {
        this(new ProductBillingResult(response, message), exception);
    }
}
