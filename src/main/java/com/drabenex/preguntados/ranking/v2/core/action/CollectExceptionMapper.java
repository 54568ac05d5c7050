/*
 * Shared error mapper that replaces any upstream failure with a new CollectException and discards
 * the original throwable.
 */
package com.drabenex.preguntados.ranking.v2.core.action;

import com.drabenex.preguntados.ranking.v2.core.domain.exception.CollectException;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

final class CollectExceptionMapper<T, R> implements Function<Throwable, CompletableSource> {
    /**
     * It holds no state, so a single instance serves every caller.
     */
    public static final CollectExceptionMapper INSTANCE = new CollectExceptionMapper();

    @Override
    public final Completable apply(Throwable throwable) {
        return Completable.error(new CollectException());
    }
}
