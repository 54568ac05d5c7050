/*
 * Unchecked exception thrown by FinishGame when statusFor returns null.
 */
package com.drabenex.preguntados.teamrush.v1.core.exception;

public final class FinishResultNotCreatedException extends RuntimeException {
}
