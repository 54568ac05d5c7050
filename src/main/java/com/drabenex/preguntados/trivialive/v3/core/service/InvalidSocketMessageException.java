/*
 * Unchecked exception with no message or fields, for socket messages.
 */
package com.drabenex.preguntados.trivialive.v3.core.service;

public final class InvalidSocketMessageException extends RuntimeException {
}
