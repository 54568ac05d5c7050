package com.drabenex.preguntados.triviathon.utils.rx;

import com.drabenex.preguntados.triviathon.utils.idempotence.infrastructure.request.ApiRequest;

import java.io.IOException;

import k.a.i_2;
import k.a.l0.f_2;
import k.a.l0.n_2;

import m.f0.c.l_2;
import m.f0.d.c0;
import m.f0.d.m_2;

public final class RxUtilsKt {
    static final l_2<Throwable, Throwable> retryErrorFilter() {
        return RetryableErrorFilter.INSTANCE;
    }

    /**
     * The counter is boxed so the retry stages can raise it in place. initialCount is where
     * counting starts, and retryIfIOException passes 0.
     */
    private static final l_2<i_2<Throwable>, i_2<Throwable>> createRetryHandler(long initialCount, long maxRetries, long delayInSeconds) {
        c0 counter = new c0();
        counter.a = initialCount;
        return new RetryWhenFunction(counter, maxRetries, delayInSeconds);
    }

    /**
     * Despite the name, TimeoutException is retried as well, as RetryableErrorFilter decides.
     */
    public static final <T> k.a.c0<T> retryIfIOException(k.a.c0<T> single, long maxRetries, long delayInSeconds) {
        m_2.c(single, "$this$retryIfIOException");
        l_2 createRetryHandler = createRetryHandler(0, maxRetries, delayInSeconds);
        // createRetryHandler never returns null, so the wrapper branch is always the one taken.
        k.a.c0<T> retried = single.L((n_2) (createRetryHandler != null ? new FunctionWrapper(createRetryHandler) : createRetryHandler));
        m_2.b(retried, "retryWhen(sourceReachTim…Retries, delayInSeconds))");
        return retried;
    }

    public static final <T> k.a.c0<T> withApiRequestIdentifier(k.a.c0<T> single, ApiRequest apiRequest) {
        m_2.c(single, "$this$withApiRequestIdentifier");
        m_2.c(apiRequest, "apiRequest");
        // apiRequest is completed on every success; on error, only when the condition below allows
        // it.
        k.a.c0<T> tracked = single.p(new f_2() {
            @Override
            public final void accept(Object value) {
                apiRequest.complete();
            }
        }).n(new f_2<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                if (!(error instanceof IOException) || !(error.getCause() instanceof IOException)) {
                    apiRequest.complete();
                }
            }
        });
        m_2.b(tracked, "doOnSuccess { apiRequest…          }\n            }");
        return tracked;
    }
}
