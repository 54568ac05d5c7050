package com.drabenex.preguntados.classic.feedback.presentation.view;

import io.reactivex.functions.Function;

/**
 * Turns a tick of the score count (the score it reaches) into the score to show.
 */
final class PlusOneValueMapper implements Function<Long, Integer> {
    static final PlusOneValueMapper INSTANCE = new PlusOneValueMapper();

    private PlusOneValueMapper() {
    }

    @Override
    public Integer apply(Long score) {
        return score.intValue();
    }
}
