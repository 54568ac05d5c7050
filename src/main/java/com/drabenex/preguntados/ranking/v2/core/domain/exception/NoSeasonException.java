/*
 * Final unchecked exception; its type is the only information it carries.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.exception;

public final class NoSeasonException extends RuntimeException {
}
