/*
 * Unchecked exception with no message or fields; only its type carries meaning.
 */
package com.drabenex.piggybank.v1.core.domain.exception;

public final class PiggyBankNotAvailableException extends RuntimeException {
}
