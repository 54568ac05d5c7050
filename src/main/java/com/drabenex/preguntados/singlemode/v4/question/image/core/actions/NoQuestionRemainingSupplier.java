/*
 * Creates a new NoQuestionRemainingException, with the message "no questions remaining", on every
 * get. GetQuestion hands the shared INSTANCE to orElseThrow when the repository has no next
 * question.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.actions;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.exceptions.NoQuestionRemainingException;

import com.annimon.stream.function.Supplier;

final class NoQuestionRemainingSupplier implements Supplier<NoQuestionRemainingException> {
    public static final NoQuestionRemainingSupplier INSTANCE = new NoQuestionRemainingSupplier();

    @Override
    public final NoQuestionRemainingException get() {
        return new NoQuestionRemainingException("no questions remaining");
    }
}
