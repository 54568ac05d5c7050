/*
 * Unchecked exception with no fields; callers tell it apart only by its type.
 */
package com.drabenex.piggybank.v1.core.exception;

public final class PiggyBankProductNotAvailableException extends RuntimeException {
}
