/*
 * Counts one retry per error in the retry pipeline. It reads the shared counter and limit from the
 * RetryWhenFunction held by its RetryErrorMapper owner. When the count already equals the limit,
 * it rethrows the error instead of counting, which ends retrying.
 */
package com.drabenex.preguntados.triviathon.utils.rx;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
final class RetryCountIncrementer<T, R> implements Function {
    final RetryErrorMapper owner;

    RetryCountIncrementer(RetryErrorMapper retryErrorMapper) {
        this.owner = retryErrorMapper;
    }

    // Propagates the error once the retry limit is reached, otherwise counts the retry.
    public final Throwable incrementRetryCount(Throwable error) {
        Intrinsics.checkParameterIsNotNull(error, "it");
        RetryWhenFunction retryWhenFunction = this.owner.owner;
        Ref.LongRef counter = retryWhenFunction.counter;
        // With maxRetries 2 and the count starting at 0, the first two errors raise it to 1 and 2.
        // The third finds 2 == 2 and is rethrown.
        if (counter.element == retryWhenFunction.maxRetries) {
            // propagate always throws, wrapping checked errors such as IOException in a
            // RuntimeException, so the next line is never reached.
            Exceptions.propagate(error);
            throw null;
        }
        counter.element++;
        return error;
    }

    @Override
    public Object apply(Object o) {
        Throwable error = (Throwable) o;
        // The counting side effect is what matters here. The error itself is returned unchanged.
        incrementRetryCount(error);
        return error;
    }
}
