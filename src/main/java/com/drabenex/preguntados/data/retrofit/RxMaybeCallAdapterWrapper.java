/*
 * Decorates the stock RxJava2 Maybe call adapter. Any error from the Maybe it builds is replaced
 * with the result of mapError. An HTTP 400 with a parsable body therefore surfaces as the mapper's
 * exception, and other errors are unchanged.
 */
package com.drabenex.preguntados.data.retrofit;

import com.drabenex.preguntados.data.model.exception.ServerExceptionMapper;

import java.lang.reflect.Type;

import io.reactivex.Maybe;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class RxMaybeCallAdapterWrapper extends RxCallAdapterWrapper implements CallAdapter<Maybe, Maybe> {

    private final CallAdapter<Maybe, Maybe> wrapped;

    RxMaybeCallAdapterWrapper(ServerExceptionMapper serverExceptionMapper, CallAdapter<Maybe, Maybe> wrapped) {
        super(serverExceptionMapper);
        this.wrapped = wrapped;
    }

    @Override
    public Type responseType() {
        return wrapped.responseType();
    }

    @Override
    public Maybe adapt(Call<Maybe> call) {
        // The Function cast picks the onErrorResumeNext overload taking a function of the error
        // over the one taking a MaybeSource, which the lambda could also match.
        return wrapped.adapt(call).onErrorResumeNext(
                (io.reactivex.functions.Function<Throwable, Maybe>) throwable -> Maybe.error(mapError(throwable))
        );
    }

}
