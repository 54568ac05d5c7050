/*
 * Shared stateless mapper that turns any throwable into a new JoinException, so callers see one
 * error type and the original cause is lost.
 */
package com.drabenex.preguntados.ranking.v2.core.action;

import com.drabenex.preguntados.ranking.v2.core.domain.exception.JoinException;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

final class JoinExceptionMapper<T, R> implements Function<Throwable, CompletableSource> {
    public static final JoinExceptionMapper INSTANCE = new JoinExceptionMapper();

    @Override
    public final Completable apply(Throwable throwable) {
        return Completable.error(new JoinException());
    }
}
