/*
 * Unchecked exception without message that the frame mapper returns for its other code.
 */
package com.drabenex.preguntados.frames.core.infrastructure.representation.exception;

public class ProfileFrameNotPurchasedException extends RuntimeException {
}
