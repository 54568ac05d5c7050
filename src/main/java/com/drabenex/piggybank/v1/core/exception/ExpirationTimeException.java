/*
 * Extends Throwable directly rather than Exception, so catch blocks for Exception do not catch it.
 */
package com.drabenex.piggybank.v1.core.exception;

public final class ExpirationTimeException extends Throwable {
}
