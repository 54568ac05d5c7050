/*
 * Message-only Throwable; not being an Exception, catch (Exception) does not catch it.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.domain.exceptions;

public final class NoQuestionRemainingException extends Throwable {
    public NoQuestionRemainingException(String message) {
        super(message);
    }
}
