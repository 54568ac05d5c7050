/*
 * Unchecked exception with no message or fields; callers recognise it by its type.
 */
package com.drabenex.preguntados.ranking.core.domain.exception;

public final class JoinException extends RuntimeException {
}
