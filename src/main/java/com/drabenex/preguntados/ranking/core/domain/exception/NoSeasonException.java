/*
 * Unchecked exception without fields; it carries no message, only its type.
 */
package com.drabenex.preguntados.ranking.core.domain.exception;

public final class NoSeasonException extends RuntimeException {
}
