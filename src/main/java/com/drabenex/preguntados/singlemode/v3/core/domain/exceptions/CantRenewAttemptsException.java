/*
 * Unchecked exception with no message; only its type signals the error.
 */
package com.drabenex.preguntados.singlemode.v3.core.domain.exceptions;

public final class CantRenewAttemptsException extends RuntimeException {

}
