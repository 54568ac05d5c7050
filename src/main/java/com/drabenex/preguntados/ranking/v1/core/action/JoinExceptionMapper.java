/*
 * Swaps any error for a Completable that fails with a new JoinException, dropping the original
 * cause. Join applies it after both the join request and the analytics tracking. The single
 * stateless INSTANCE is shared.
 */
package com.drabenex.preguntados.ranking.v1.core.action;

import com.drabenex.preguntados.ranking.v1.core.domain.exception.JoinException;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class JoinExceptionMapper<T, R> implements Function<Throwable, CompletableSource> {
    public static final JoinExceptionMapper INSTANCE = new JoinExceptionMapper();

    JoinExceptionMapper() {
    }

    public final Completable apply(Throwable it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return Completable.error(new JoinException());
    }
}
