/*
 * Checked exception extending Throwable directly, so callers must declare or catch it.
 */
package com.drabenex.piggybank.core.exception;

public final class ExpirationTimeException extends Throwable {
}
