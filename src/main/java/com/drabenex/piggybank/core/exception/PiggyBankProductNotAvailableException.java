/*
 * Unchecked exception that carries no message, cause or extra state.
 */
package com.drabenex.piggybank.core.exception;

public final class PiggyBankProductNotAvailableException extends RuntimeException {
}
