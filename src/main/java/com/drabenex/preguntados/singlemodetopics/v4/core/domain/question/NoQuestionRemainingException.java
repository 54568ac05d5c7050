/*
 * Checked throwable signalling that no question is left, carrying a message.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.question;

public final class NoQuestionRemainingException extends Throwable {
    public NoQuestionRemainingException(String message) {
        super(message);
    }
}
