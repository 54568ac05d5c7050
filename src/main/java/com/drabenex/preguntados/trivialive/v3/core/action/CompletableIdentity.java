/*
 * Returns the Completable it gets unchanged; UseRightAnswer.invoke passes it to flatMapCompletable
 * to turn a Single of Completable into that inner Completable.
 */
package com.drabenex.preguntados.trivialive.v3.core.action;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

final class CompletableIdentity<T, R> implements Function<Completable, Completable> {
    public static final CompletableIdentity INSTANCE = new CompletableIdentity();

    CompletableIdentity() {
    }

    @Override
    public final Completable apply(Completable it) {
        return it;
    }
}
