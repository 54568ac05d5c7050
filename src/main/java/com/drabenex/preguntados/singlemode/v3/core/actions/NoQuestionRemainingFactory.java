/*
 * Stateless shared supplier that GetQuestion passes to orElseThrow when no question is left.
 */
package com.drabenex.preguntados.singlemode.v3.core.actions;

import com.annimon.stream.function.Supplier;
import com.drabenex.preguntados.singlemode.v3.core.domain.exceptions.NoQuestionRemainingException;

final class NoQuestionRemainingFactory implements Supplier<NoQuestionRemainingException> {
    public static final NoQuestionRemainingFactory INSTANCE = new NoQuestionRemainingFactory();

    /**
     * A new exception with the message "no questions remaining" is created on every call.
     */
    @Override
    public NoQuestionRemainingException get() {
        return new NoQuestionRemainingException("no questions remaining");
    }
}
