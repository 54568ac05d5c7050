/*
 * Unchecked and final exception that carries nothing beyond its type and stack trace.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.exception;

public final class JoinException extends RuntimeException {
}
