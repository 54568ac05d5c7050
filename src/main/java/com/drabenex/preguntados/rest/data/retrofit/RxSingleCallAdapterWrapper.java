/*
 * Wraps the stock Single call adapter so a failed Single fails with the exception
 * mapServerException returns, for example a mapped server error instead of a raw 400
 * HttpException.
 */
package com.drabenex.preguntados.rest.data.retrofit;

import com.drabenex.preguntados.data.model.exception.ServerExceptionMapper;

import io.reactivex.rxjava3.core.Single;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class RxSingleCallAdapterWrapper extends RxCallAdapterWrapper
        implements CallAdapter<Single, Single> {

    private final CallAdapter<Single, Single> wrapped;

    public RxSingleCallAdapterWrapper(ServerExceptionMapper serverExceptionMapper,
                                      CallAdapter<Single, Single> wrapped) {
        super(serverExceptionMapper);
        this.wrapped = wrapped;
    }

    @Override public Type responseType() {
        return wrapped.responseType();
    }

    @Override public Single adapt(Call<Single> call) {
        return wrapped.adapt(call).onErrorResumeNext(this::toErrorSingle);
    }

    /**
     * Never recovers: it always returns an error Single, carrying either the mapped exception or
     * the original one.
     */
    private Object toErrorSingle(Object throwable) throws Throwable {
        return Single.error(mapServerException((Throwable) throwable));
    }
}
