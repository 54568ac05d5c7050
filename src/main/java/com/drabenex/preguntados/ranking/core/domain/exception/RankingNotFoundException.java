/*
 * Thrown by ShowEndSeason.invoke when the ranking repository returns null; it is unchecked and has
 * no fields.
 */
package com.drabenex.preguntados.ranking.core.domain.exception;

public final class RankingNotFoundException extends RuntimeException {
}
