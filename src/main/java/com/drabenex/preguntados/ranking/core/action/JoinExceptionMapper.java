/*
 * Replaces any error from the join flow with a new JoinException, discarding the original cause.
 */
package com.drabenex.preguntados.ranking.core.action;

import com.drabenex.preguntados.ranking.core.domain.exception.JoinException;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class JoinExceptionMapper<T, R> implements Function<Throwable, CompletableSource> {
    /**
     * Stateless, so Join reuses this single shared instance.
     */
    public static final JoinExceptionMapper INSTANCE = new JoinExceptionMapper();

    @Override
    public final Completable apply(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "it");
        return Completable.error(new JoinException());
    }

    JoinExceptionMapper() {
    }
}
