/*
 * Decorates the stock RxJava2 Completable call adapter. The wrapped adapter builds the
 * Completable, and any error it emits is replaced with the result of mapError. Subscribers
 * therefore get the mapper's exception for an HTTP 400 with a parsable body and the original error
 * otherwise.
 */
package com.drabenex.preguntados.data.retrofit;

import com.drabenex.preguntados.data.model.exception.ServerExceptionMapper;

import java.lang.reflect.Type;

import io.reactivex.Completable;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class RxCompletableCallAdapterWrapper extends RxCallAdapterWrapper implements CallAdapter<Completable, Completable> {

    private final CallAdapter<Completable, Completable> wrapped;

    RxCompletableCallAdapterWrapper(ServerExceptionMapper serverExceptionMapper, CallAdapter<Completable, Completable> wrapped) {
        super(serverExceptionMapper);
        this.wrapped = wrapped;
    }

    @Override
    public Type responseType() {
        return wrapped.responseType();
    }

    @Override
    public Completable adapt(Call<Completable> call) {

        // Resuming with an error keeps the failure a failure; only the exception type changes.
        return wrapped.adapt(call).onErrorResumeNext(
                throwable -> Completable.error(mapError(throwable))
        );
    }

}
