/*
 * Retrofit call adapter factory that reuses the stock RxJava3 factory and wraps its adapter in a
 * type-specific wrapper for Observable, Flowable, Single, Maybe and Completable return types.
 * Server 400 errors on any of these types are then translated by one shared ServerExceptionMapper.
 * Return types outside these five go straight to the stock factory.
 */
package com.drabenex.preguntados.rest.data.retrofit;

import com.drabenex.preguntados.data.model.exception.ServerExceptionMapper;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {
    /**
     * Does the actual adaptation from call to stream; each wrapper only decorates the error path
     * of what this produces.
     */
    private final RxJava3CallAdapterFactory original = RxJava3CallAdapterFactory.create();
    private final ServerExceptionMapper serverExceptionMapper;

    public RxErrorHandlingCallAdapterFactory(ServerExceptionMapper serverExceptionMapper) {
        this.serverExceptionMapper = serverExceptionMapper;
    }

    public static CallAdapter.Factory create(ServerExceptionMapper serverExceptionMapper) {
        return new RxErrorHandlingCallAdapterFactory(serverExceptionMapper);
    }

    @SuppressWarnings("unchecked")
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // The raw type drops generics, so Single<User> and Single<List<User>> both match
        // Single.class. The response type still comes from the stock adapter.
        Class rawType = getRawType(returnType);

        boolean isObservable = (rawType == Observable.class);
        boolean isCompletable = (rawType == Completable.class);
        boolean isFlowable = (rawType == Flowable.class);
        boolean isSingle = (rawType == Single.class);
        boolean isMaybe = (rawType == Maybe.class);

        // The five checks are mutually exclusive, so their order does not matter. Each unchecked
        // cast matches the raw type just tested.
        if (isObservable) {
            return new RxObservableCallAdapterWrapper(serverExceptionMapper,
                    (CallAdapter<Observable, Observable>) original.get(returnType, annotations,
                            retrofit));
        } else if (isFlowable) {
            return new RxFlowableCallAdapterWrapper(serverExceptionMapper,
                    (CallAdapter<Flowable, Flowable>) original.get(returnType, annotations,
                            retrofit));
        } else if (isSingle) {
            return new RxSingleCallAdapterWrapper(serverExceptionMapper,
                    (CallAdapter<Single, Single>) original.get(returnType, annotations,
                            retrofit));
        } else if (isMaybe) {
            return new RxMaybeCallAdapterWrapper(serverExceptionMapper,
                    (CallAdapter<Maybe, Maybe>) original.get(returnType, annotations,
                            retrofit));
        } else if (isCompletable) {
            return new RxCompletableCallAdapterWrapper(serverExceptionMapper,
                    (CallAdapter<Completable, Completable>) original.get(returnType, annotations,
                            retrofit));
        } else {
            // For any other return type the stock factory declines by returning null, which lets
            // Retrofit try its next registered factory.
            return original.get(returnType, annotations, retrofit);
        }
    }
}
