/*
 * Unchecked exception with no message, raised when billing is reported unsupported.
 */
package com.drabenex.preguntados.shop.domain.model.exception;

public class BillingUnsupportedException extends RuntimeException {}
