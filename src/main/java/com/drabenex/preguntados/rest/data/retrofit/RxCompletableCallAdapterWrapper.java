/*
 * Wraps the stock Completable call adapter so that an error from the adapted Completable is
 * replaced by the result of mapServerException before subscribers see it.
 */
package com.drabenex.preguntados.rest.data.retrofit;

import com.drabenex.preguntados.data.model.exception.ServerExceptionMapper;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class RxCompletableCallAdapterWrapper extends RxCallAdapterWrapper
        implements CallAdapter<Completable, Completable> {

    private final CallAdapter<Completable, Completable> wrapped;

    public RxCompletableCallAdapterWrapper(ServerExceptionMapper serverExceptionMapper,
                                           CallAdapter<Completable, Completable> wrapped) {
        super(serverExceptionMapper);
        this.wrapped = wrapped;
    }

    @Override public Type responseType() {
        return wrapped.responseType();
    }

    /**
     * The wrapped adapter makes the call, and onErrorResumeNext acts only on the error path, so a
     * successful completion passes through untouched.
     */
    @Override public Completable adapt(Call<Completable> call) {
        return wrapped.adapt(call).onErrorResumeNext(this::toErrorCompletable);
    }

    /**
     * Never recovers: it always re-emits an error, either the mapped exception or the original
     * one.
     */
    public final CompletableSource toErrorCompletable(Throwable throwable) throws Throwable {
        return Completable.error(mapServerException(throwable));
    }
}
