/*
 * A shared, stateless supplier of the exception thrown when no question is left. Each get call
 * builds a new exception, so the singleton never reuses one exception instance.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.actions;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.question.NoQuestionRemainingException;

import com.annimon.stream.function.Supplier;

final class NoQuestionRemaining implements Supplier<NoQuestionRemainingException> {
    public static final NoQuestionRemaining INSTANCE = new NoQuestionRemaining();

    NoQuestionRemaining() {
    }

    @Override
    public final NoQuestionRemainingException get() {
        return new NoQuestionRemainingException("no questions remaining");
    }
}
