/*
 * Unchecked exception without message that the frame mapper returns for one server code.
 */
package com.drabenex.preguntados.frames.core.infrastructure.representation.exception;

public class ProfileFrameAlreadyPurchasedException extends RuntimeException {
}
