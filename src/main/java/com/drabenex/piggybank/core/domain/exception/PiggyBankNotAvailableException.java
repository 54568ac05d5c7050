/*
 * Unchecked exception that carries no message, cause or extra state.
 */
package com.drabenex.piggybank.core.domain.exception;

public final class PiggyBankNotAvailableException extends RuntimeException {
}
