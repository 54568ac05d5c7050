/*
 * Turns any error it receives into a Completable that fails with a new CollectException, so
 * subscribers see one error type. The mapper keeps no state, so the single INSTANCE serves every
 * chain.
 */
package com.drabenex.preguntados.ranking.v1.core.action;

import com.drabenex.preguntados.ranking.v1.core.domain.exception.CollectException;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class CollectExceptionMapper<T, R> implements Function<Throwable, CompletableSource> {
    public static final CollectExceptionMapper INSTANCE = new CollectExceptionMapper();

    CollectExceptionMapper() {
    }

    public final Completable apply(Throwable it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return Completable.error(new CollectException());
    }
}
