/*
 * Unchecked exception with no message, which CommonServerExceptionMapper returns for one specific
 * server error code.
 */
package com.drabenex.preguntados.data.model.exception.coins;

public class NotEnoughCoinsException extends RuntimeException {
}
