/*
 * Rx error-resume function that ignores the incoming throwable and returns a Completable failing
 * with NotEnoughRightAnswer. The shared INSTANCE holds no state.
 */
package com.drabenex.preguntados.rightanswer.core.action;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

final class NotEnoughRightAnswerMapper<T, R> implements Function<Throwable, CompletableSource> {
    public static final NotEnoughRightAnswerMapper INSTANCE = new NotEnoughRightAnswerMapper();

    @Override
    public final Completable apply(Throwable it) {
        return Completable.error(NotEnoughRightAnswerSupplier.INSTANCE);
    }
}
