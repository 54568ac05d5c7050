/*
 * Extension helpers for Single. retryIfIOException retries a failed Single after I/O or timeout
 * errors, up to a limit and with a fixed delay. withApiRequestIdentifier marks an ApiRequest
 * complete once the outcome is final. retryErrorFilter exposes the shared filter that
 * ThrowableMapper applies inside the retry chain.
 */
package com.drabenex.preguntados.triviathon.utils.rx;

import com.drabenex.preguntados.triviathon.utils.idempotence.infrastructure.request.ApiRequest;

import java.io.IOException;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
public final class RxUtilsKt {
    static final Function1<Throwable, Throwable> retryErrorFilter() {
        return RetryableErrorFilter.INSTANCE;
    }

    private static final Function1<Flowable<Throwable>, Flowable<Throwable>> createRetryHandler(long initialCount, long maxRetries, long delayInSeconds) {
        // A new LongRef per call gives each retried Single its own counter, starting at
        // initialCount. The handler and its mappers all read and bump this one object.
        Ref.LongRef counter = new Ref.LongRef();
        counter.element = initialCount;
        return new RetryWhenFunction(counter, maxRetries, delayInSeconds);
    }

    public static final <T> io.reactivex.Single<T> retryIfIOException(io.reactivex.Single<T> single, long maxRetries, long delayInSeconds) {
        Intrinsics.checkParameterIsNotNull(single, "$this$retryIfIOException");
        // Starting from 0 with maxRetries 3, the source can run up to four times: once, then three
        // retries, each after delayInSeconds.
        Function1 createRetryHandler = createRetryHandler(0, maxRetries, delayInSeconds);
        // The Kotlin function is adapted to an Rx Function by method reference. createRetryHandler
        // always returns an object, so the null branch is never taken.
        io.reactivex.Single<T> retried = single.retryWhen((Function) (createRetryHandler != null ? (Function<Object, Object>) createRetryHandler::invoke : createRetryHandler));
        Intrinsics.checkExpressionValueIsNotNull(retried, "retryWhen(sourceReachTim…Retries, delayInSeconds))");
        return retried;
    }

    public static final <T> io.reactivex.Single<T> withApiRequestIdentifier(io.reactivex.Single<T> single, ApiRequest apiRequest) {
        Intrinsics.checkParameterIsNotNull(single, "$this$withApiRequestIdentifier");
        Intrinsics.checkParameterIsNotNull(apiRequest, "apiRequest");
        io.reactivex.Single<T> tracked = single.doOnSuccess(new Consumer() {
            @Override
            public final void accept(Object value) {
                // Success always completes the request.
                apiRequest.complete();
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                // An I/O failure, whether raw or wrapped as the cause by Exceptions.propagate in
                // the retry chain, leaves the request incomplete. Every other error completes it.
                if (!(error instanceof IOException) && !(error.getCause() instanceof IOException)) {
                    apiRequest.complete();
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(tracked, "doOnSuccess { apiRequest…          }\n            }");
        return tracked;
    }
}
