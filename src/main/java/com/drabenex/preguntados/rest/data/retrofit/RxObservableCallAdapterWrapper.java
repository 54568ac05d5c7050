/*
 * Wraps the stock Observable call adapter, leaving items and completion alone and replacing an
 * error with the exception mapServerException derives from it.
 */
package com.drabenex.preguntados.rest.data.retrofit;

import com.drabenex.preguntados.data.model.exception.ServerExceptionMapper;

import io.reactivex.rxjava3.core.Observable;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class RxObservableCallAdapterWrapper extends RxCallAdapterWrapper
        implements CallAdapter<Observable, Observable> {

    private final CallAdapter<Observable, Observable> wrapped;

    public RxObservableCallAdapterWrapper(ServerExceptionMapper serverExceptionMapper,
                                          CallAdapter<Observable, Observable> wrapped) {
        super(serverExceptionMapper);
        this.wrapped = wrapped;
    }

    @Override public Type responseType() {
        return wrapped.responseType();
    }

    @Override public Observable adapt(Call<Observable> call) {
        return wrapped.adapt(call).onErrorResumeNext(this::toErrorObservable);
    }

    /**
     * Takes Object because adapt uses the raw Observable type. The argument is the error signal,
     * so the cast to Throwable holds, and the returned Observable emits only that mapped error.
     */
    private Object toErrorObservable(Object throwable) throws Throwable {
        return Observable.error(mapServerException((Throwable) throwable));
    }
}
