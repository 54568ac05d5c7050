/*
 * A throwable with no fields of its own; it extends Throwable directly rather than Exception.
 */
package com.drabenex.preguntados.gdpr.core.exception;

public final class ToggleServiceException extends Throwable {
}
