/*
 * Replaces any error from collecting a reward with a new CollectException, dropping the original
 * cause.
 */
package com.drabenex.preguntados.ranking.core.action;

import com.drabenex.preguntados.ranking.core.domain.exception.CollectException;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class CollectExceptionMapper<T, R> implements Function<Throwable, CompletableSource> {
    /**
     * Stateless, so one shared instance serves every use.
     */
    public static final CollectExceptionMapper INSTANCE = new CollectExceptionMapper();

    @Override
    public final Completable apply(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "it");
        return Completable.error(new CollectException());
    }

    CollectExceptionMapper() {
    }
}
