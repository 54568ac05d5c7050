/*
 * Unchecked, final and without a message, so callers can tell it only by its type.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.exception;

public final class PlayerNotInRanking extends RuntimeException {
}
