/*
 * Stateless supplier that builds a new NoQuestionRemainingException with a fixed message each time
 * get is called.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.actions;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.question.NoQuestionRemainingException;

import com.annimon.stream.function.Supplier;

final class NoQuestionRemainingProvider implements Supplier {
    /**
     * One shared instance is enough because get keeps no state.
     */
    public static final NoQuestionRemainingProvider INSTANCE = new NoQuestionRemainingProvider();

    NoQuestionRemainingProvider() {
    }

    @Override
    public final NoQuestionRemainingException get() {
        return new NoQuestionRemainingException("no questions remaining");
    }
}
