/*
 * Error for a rejected game response. It extends Throwable, not Exception, and carries only a
 * message.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.domain;

public final class InvalidGameResponseException extends Throwable {
    public InvalidGameResponseException(String message) {
        super(message);
    }
}
