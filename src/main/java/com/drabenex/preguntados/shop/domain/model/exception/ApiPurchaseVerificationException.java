/*
 * Unchecked exception whose only state is the cause handed to its single constructor.
 */
package com.drabenex.preguntados.shop.domain.model.exception;

public class ApiPurchaseVerificationException extends RuntimeException {

    public ApiPurchaseVerificationException(final Throwable cause) {
        super(cause);
    }
}
