/*
 * Wraps the stock Flowable call adapter and swaps any error signalled by the adapted Flowable for
 * the one produced by mapServerException.
 */
package com.drabenex.preguntados.rest.data.retrofit;

import com.drabenex.preguntados.data.model.exception.ServerExceptionMapper;

import io.reactivex.rxjava3.core.Flowable;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class RxFlowableCallAdapterWrapper extends RxCallAdapterWrapper
        implements CallAdapter<Flowable, Flowable> {

    private final CallAdapter<Flowable, Flowable> wrapped;

    public RxFlowableCallAdapterWrapper(ServerExceptionMapper serverExceptionMapper,
                                        CallAdapter<Flowable, Flowable> wrapped) {
        super(serverExceptionMapper);
        this.wrapped = wrapped;
    }

    @Override public Type responseType() {
        return wrapped.responseType();
    }

    /**
     * Works on raw Flowable, so the resume function is typed over Object rather than Throwable.
     */
    @Override public Flowable adapt(Call<Flowable> call) {
        return wrapped.adapt(call).onErrorResumeNext(this::toErrorFlowable);
    }

    /**
     * The cast holds because onErrorResumeNext passes the error signal here. The result is always
     * an error Flowable.
     */
    public final Object toErrorFlowable(Object throwable) throws Throwable {
        return Flowable.error(mapServerException((Throwable) throwable));
    }
}
