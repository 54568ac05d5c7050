/*
 * Rx helpers for network calls: retryIfIOException adds delayed retries limited to I/O and timeout
 * errors, and withApiRequestIdentifier closes an ApiRequest when the call ends. Each retry
 * overload builds a fresh RetryWithDelay through createRetryFunction and adapts it to an Rx
 * Function with FunctionAdapter. Both withApiRequestIdentifier overloads complete the request on
 * success but leave it open on I/O errors, according to completeUnlessIOError.
 */
package com.drabenex.preguntados.rxjava.extension;

import com.drabenex.preguntados.idempotence.infrastructure.request.ApiRequest;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.LongRef;

import java.io.IOException;

public final class SingleExtensionKt {

    private static final void completeRequest(ApiRequest request) {
        request.complete();
    }

    /**
     * Each call creates its own counter starting at 0, so separate retried streams never share
     * attempts; with maxRetries 2, the third retryable error is rethrown.
     */
    public static final <T> Single<T> retryIfIOException(Single<T> $this$retryIfIOException, long maxRetries, long delayInSeconds) {
        Intrinsics.checkParameterIsNotNull($this$retryIfIOException, "$this$retryIfIOException");
        Single<T> retried = $this$retryIfIOException.h(new FunctionAdapter(createRetryFunction(0, maxRetries, delayInSeconds)));
        Intrinsics.checkExpressionValueIsNotNull(retried, "retryWhen(sourceReachTim…Retries, delayInSeconds))");
        return retried;
    }

    /**
     * The callback passed to d completes the request and ignores the result; the one passed to b
     * sends the error to completeUnlessIOError.
     */
    public static final <T> Single<T> withApiRequestIdentifier(Single<T> $this$withApiRequestIdentifier, ApiRequest apiRequest) {
        Intrinsics.checkParameterIsNotNull($this$withApiRequestIdentifier, "$this$withApiRequestIdentifier");
        Intrinsics.checkParameterIsNotNull(apiRequest, "apiRequest");
        Single<T> identified = $this$withApiRequestIdentifier.d(new Consumer<T>() {
            @Override
            public final void accept(T result) {
                completeRequest(apiRequest);
            }
        }).b(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                completeUnlessIOError(it, apiRequest);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(identified, "doOnSuccess { onRequestS…stError(it, apiRequest) }");
        return identified;
    }

    // Completes the request unless the error or its cause is an I/O error.
    private static final void completeUnlessIOError(Throwable it, ApiRequest request) {
        // Example: an IOException with a null cause, or whose cause is a TimeoutException, leaves
        // the request open for the factory to reuse, as does any error caused by an IOException.
        if (!(it instanceof IOException) && !(it.getCause() instanceof IOException)) {
            // A bare TimeoutException reaches this line and completes the request, even though
            // RetryableErrorFilter treats it as retryable; only the direct cause is checked, so an
            // IOException nested two levels deep does not keep the request open.
            request.complete();
        }
    }

    /**
     * Same retry setup as the Single overload, with its own fresh counter.
     */
    public static final Completable retryIfIOException(Completable $this$retryIfIOException, long maxRetries, long delayInSeconds) {
        Intrinsics.checkParameterIsNotNull($this$retryIfIOException, "$this$retryIfIOException");
        Completable retried = $this$retryIfIOException.b(new FunctionAdapter(createRetryFunction(0, maxRetries, delayInSeconds)));
        Intrinsics.checkExpressionValueIsNotNull(retried, "retryWhen(sourceReachTim…Retries, delayInSeconds))");
        return retried;
    }

    /**
     * Completes the request from the callback passed to b; errors go through completeUnlessIOError
     * from the one passed to a.
     */
    public static final Completable withApiRequestIdentifier(Completable $this$withApiRequestIdentifier, ApiRequest apiRequest) {
        Intrinsics.checkParameterIsNotNull($this$withApiRequestIdentifier, "$this$withApiRequestIdentifier");
        Intrinsics.checkParameterIsNotNull(apiRequest, "apiRequest");
        Completable identified = $this$withApiRequestIdentifier.b(new Action() {
            @Override
            public final void run() {
                completeRequest(apiRequest);
            }
        }).a(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                completeUnlessIOError(it, apiRequest);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(identified, "doOnComplete { onRequest…stError(it, apiRequest) }");
        return identified;
    }

    /**
     * Both callers pass 0 for initialAttempts, so maxRetries errors are counted before the next
     * one is rethrown.
     */
    private static final Function1<Flowable<Throwable>, Flowable<Throwable>> createRetryFunction(long initialAttempts, long maxRetries, long delayInSeconds) {
        LongRef counter = new LongRef();
        counter.d = initialAttempts;
        return new RetryWithDelay(counter, maxRetries, delayInSeconds);
    }

    /**
     * Returns the shared RetryableErrorFilter singleton; RetryErrorMapper calls it for each error.
     */
    static final Function<Throwable, Throwable> ioErrorFilter() {
        return RetryableErrorFilter.INSTANCE;
    }
}
