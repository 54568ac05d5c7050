/*
 * First map step of the retry handler. It passes each error through the shared retryable-error
 * filter, so the error either comes back unchanged or is rethrown before any retry is counted.
 */
package com.drabenex.preguntados.triviathon.utils.rx;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
final class ThrowableMapper<T, R> implements Function {
    public static final ThrowableMapper INSTANCE = new ThrowableMapper();

    ThrowableMapper() {
    }

    public final Throwable apply(Throwable error) {
        Intrinsics.checkParameterIsNotNull(error, "it");
        // A rethrow from the filter here errors the handler stream and stops the whole retry
        // sequence.
        return RxUtilsKt.retryErrorFilter().invoke(error);
    }

    @Override
    public Object apply(Object error) {
        return apply((Throwable) error);
    }
}
