/*
 * Checked Exception subclass whose only state is the message passed in.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.question;

public final class NoQuestionRemainingException extends Exception {
    public NoQuestionRemainingException(String message) {
        super(message);
    }
}
