/*
 * Final runtime exception with no fields, message or cause of its own.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.exception;

public final class InvalidRankingStatusException extends RuntimeException {
}
