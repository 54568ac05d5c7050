/*
 * Unchecked exception with no message or state; callers tell it apart only by its type.
 */
package com.drabenex.piggybank.v1.core.exception;

public final class PiggyBankCanceledPurchaseException extends RuntimeException {
}
