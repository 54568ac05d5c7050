/*
 * Failure of GetQuestion's Single when the repository has no next question. It extends Throwable.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.domain.exceptions;

public final class NoQuestionRemainingException extends Throwable {
    public NoQuestionRemainingException(String message) {
        super(message);
    }
}
