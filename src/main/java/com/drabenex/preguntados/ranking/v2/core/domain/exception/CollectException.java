/*
 * Final unchecked exception with only the implicit no-argument constructor, so it has no message.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.exception;

public final class CollectException extends RuntimeException {
}
