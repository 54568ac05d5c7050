/*
 * Checked Throwable, not an Exception subclass, that carries only the message given to it.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.domain.exceptions;

public final class NoQuestionRemainingException extends Throwable {

    public NoQuestionRemainingException(String message) {
        super(message);
    }
}
