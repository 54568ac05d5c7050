/*
 * Decorates the stock RxJava2 Flowable call adapter. The Flowable it builds is returned with any
 * error swapped for the result of mapError. As a result, an HTTP 400 with a parsable body reaches
 * subscribers as the mapper's exception, and every other error passes through as is.
 */
package com.drabenex.preguntados.data.retrofit;

import com.drabenex.preguntados.data.model.exception.ServerExceptionMapper;

import java.lang.reflect.Type;

import io.reactivex.Flowable;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class RxFlowableCallAdapterWrapper extends RxCallAdapterWrapper implements CallAdapter<Flowable, Flowable> {

    private final CallAdapter<Flowable, Flowable> wrapped;

    RxFlowableCallAdapterWrapper(ServerExceptionMapper serverExceptionMapper, CallAdapter<Flowable, Flowable> wrapped) {
        super(serverExceptionMapper);
        this.wrapped = wrapped;
    }

    @Override
    public Type responseType() {
        return wrapped.responseType();
    }

    @Override
    public Flowable adapt(Call<Flowable> call) {
        // The explicit Function cast selects the onErrorResumeNext overload that takes a function
        // of the error, not the one that takes a Publisher, which the lambda could also match.
        return wrapped.adapt(call).onErrorResumeNext(
                (io.reactivex.functions.Function<Throwable, Flowable>) throwable -> Flowable.error(mapError(throwable))
        );
    }

}
