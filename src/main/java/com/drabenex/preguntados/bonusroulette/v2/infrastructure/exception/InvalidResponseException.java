/*
 * An unchecked exception type that carries no message, cause or fields.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.exception;

public final class InvalidResponseException extends RuntimeException {
}
