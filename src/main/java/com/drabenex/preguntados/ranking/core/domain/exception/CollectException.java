/*
 * Unchecked exception with no fields or custom constructors; it can be thrown without being
 * declared.
 */
package com.drabenex.preguntados.ranking.core.domain.exception;

public final class CollectException extends RuntimeException {
}
