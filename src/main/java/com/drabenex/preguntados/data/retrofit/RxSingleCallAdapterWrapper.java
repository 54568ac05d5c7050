/*
 * Decorates the stock RxJava2 Single call adapter. The Single it builds resumes with an error
 * produced by mapError. An HTTP 400 with a parsable body becomes the mapper's exception, and any
 * other failure passes through unchanged.
 */
package com.drabenex.preguntados.data.retrofit;

import com.drabenex.preguntados.data.model.exception.ServerExceptionMapper;

import java.lang.reflect.Type;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class RxSingleCallAdapterWrapper extends RxCallAdapterWrapper implements CallAdapter<Single, Single> {

    private final CallAdapter<Single, Single> wrapped;

    RxSingleCallAdapterWrapper(ServerExceptionMapper serverExceptionMapper, CallAdapter<Single, Single> wrapped) {
        super(serverExceptionMapper);
        this.wrapped = wrapped;
    }

    @Override
    public Type responseType() {
        return wrapped.responseType();
    }

    @Override
    public Single adapt(Call<Single> call) {

        // The raw Single type makes the lambda parameter an Object, hence the cast to Throwable
        // below.
        return wrapped.adapt(call).onErrorResumeNext(
                throwable -> Single.error(mapError((Throwable) throwable))
        );
    }
}
