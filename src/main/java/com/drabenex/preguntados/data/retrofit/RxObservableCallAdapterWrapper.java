/*
 * Decorates the stock RxJava2 Observable call adapter. The Observable it builds is returned with
 * errors routed through mapError. Subscribers see the mapper's exception for an HTTP 400 with a
 * parsable body, and the original error in every other case.
 */
package com.drabenex.preguntados.data.retrofit;

import com.drabenex.preguntados.data.model.exception.ServerExceptionMapper;

import java.lang.reflect.Type;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class RxObservableCallAdapterWrapper extends RxCallAdapterWrapper implements CallAdapter<Observable, Observable> {

    private final CallAdapter<Observable, Observable> wrapped;

    RxObservableCallAdapterWrapper(ServerExceptionMapper serverExceptionMapper, CallAdapter<Observable, Observable> wrapped) {
        super(serverExceptionMapper);
        this.wrapped = wrapped;
    }

    @Override
    public Type responseType() {
        return wrapped.responseType();
    }

    @Override
    public Observable adapt(Call<Observable> call) {
        return wrapped.adapt(call).onErrorResumeNext(
                throwable -> {
                    // With the raw Observable type, the lambda parameter is typed as Object, so it
                    // must be cast to Throwable before mapError accepts it.
                    return Observable.error(mapError((Throwable) throwable));
                }
        );
    }

}
