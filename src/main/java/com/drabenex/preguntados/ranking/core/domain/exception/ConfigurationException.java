/*
 * Unchecked exception that ConfigurationFallback puts in place of any supported-events update
 * error.
 */
package com.drabenex.preguntados.ranking.core.domain.exception;

public final class ConfigurationException extends RuntimeException {
}
