/*
 * Second map step of the retry handler. Each error that passed the retryable filter goes to a new
 * RetryCountIncrementer bound to this mapper, whose owner field links it to the
 * RetryWhenFunction's counter and limit.
 */
package com.drabenex.preguntados.triviathon.utils.rx;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
final class RetryErrorMapper<T, R> implements Function {
    final RetryWhenFunction owner;

    RetryErrorMapper(RetryWhenFunction retryWhenFunction) {
        this.owner = retryWhenFunction;
    }

    public final Throwable apply(Throwable throwable) throws Exception {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        // A new incrementer per error is fine because all count state lives in the owner's shared
        // LongRef.
        return (Throwable) new RetryCountIncrementer(this).apply(throwable);
    }

    @Override
    public Object apply(Object o) throws Exception {
        return apply((Throwable) o);
    }
}
