/*
 * Final runtime exception that adds no state to RuntimeException.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.exception;

public final class RankingNotFoundException extends RuntimeException {
}
