/*
 * Unchecked exception with no message or fields; only its type tells it apart.
 */
package com.drabenex.preguntados.ranking.core.domain.exception;

public final class InvalidRankingStatusException extends RuntimeException {
}
