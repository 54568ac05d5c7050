/*
 * Unchecked and final; it is built only with no message or cause.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.exception;

public final class ConfigurationException extends RuntimeException {
}
