/*
 * Wraps the stock Maybe call adapter so that an error from the adapted Maybe, such as a 400
 * carrying a server error body, is re-emitted as the exception mapServerException returns.
 */
package com.drabenex.preguntados.rest.data.retrofit;

import com.drabenex.preguntados.data.model.exception.ServerExceptionMapper;

import io.reactivex.rxjava3.core.Maybe;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class RxMaybeCallAdapterWrapper extends RxCallAdapterWrapper
        implements CallAdapter<Maybe, Maybe> {

    private final CallAdapter<Maybe, Maybe> wrapped;

    public RxMaybeCallAdapterWrapper(ServerExceptionMapper serverExceptionMapper,
                                     CallAdapter<Maybe, Maybe> wrapped) {
        super(serverExceptionMapper);
        this.wrapped = wrapped;
    }

    @Override public Type responseType() {
        return wrapped.responseType();
    }

    /**
     * Success and empty completion pass through. Only the error signal reaches toErrorMaybe, which
     * always ends the stream with an error.
     */
    @Override public Maybe adapt(Call<Maybe> call) {
        return wrapped.adapt(call).onErrorResumeNext(this::toErrorMaybe);
    }

    private Object toErrorMaybe(Object throwable) throws Throwable {
        return Maybe.error(mapServerException((Throwable) throwable));
    }
}
