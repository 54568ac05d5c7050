/*
 * Unchecked exception carrying no message or cause, so callers need not declare it.
 */
package com.drabenex.preguntados.rightanswer.core.exception;

public final class NotEnoughRightAnswer extends RuntimeException {

    public NotEnoughRightAnswer() {
        super();
    }
}
