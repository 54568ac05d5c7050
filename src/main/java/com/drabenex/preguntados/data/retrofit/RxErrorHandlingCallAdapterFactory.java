/*
 * Registers with Retrofit as a call adapter factory. It reuses RxJava2CallAdapterFactory to build
 * calls and adds error mapping on top. For each service method, Retrofit calls get with the
 * declared return type. The raw type selects a wrapper for Observable, Flowable, Single, Maybe or
 * Completable. Each wrapper wraps the adapter the stock factory returns for that same type and
 * shares the one ServerExceptionMapper. Any other return type goes straight to the stock factory,
 * so its result, possibly null, decides whether Retrofit tries later factories.
 */
package com.drabenex.preguntados.data.retrofit;

import com.drabenex.preguntados.data.model.exception.ServerExceptionMapper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * A CallAdapterFactory that detects and maps error codes from the backend
 */
public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    private final RxJava2CallAdapterFactory original;
    private final ServerExceptionMapper serverExceptionMapper;

    private RxErrorHandlingCallAdapterFactory(ServerExceptionMapper serverExceptionMapper) {
        // create() without a scheduler yields synchronous calls that run on the subscribing thread
        // unless callers add subscribeOn.
        this.original = RxJava2CallAdapterFactory.create();
        this.serverExceptionMapper = serverExceptionMapper;
    }

    public static CallAdapter.Factory create(ServerExceptionMapper serverExceptionMapper) {
        return new RxErrorHandlingCallAdapterFactory(serverExceptionMapper);
    }

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {

        // getRawType drops generic arguments, so Single<A> and Single<B> both compare equal to
        // Single.class.
        Class rawType = getRawType(type);
        boolean isRxObservable = rawType == Observable.class;
        boolean isCompletable = rawType == Completable.class;
        boolean isFlowable = rawType == Flowable.class;
        boolean isSingle = rawType == Single.class;
        boolean isMaybe = rawType == Maybe.class;

        if (isRxObservable) {
            // The raw CallAdapter cast bridges the stock factory's CallAdapter<?, ?> to the typed
            // constructor parameter each wrapper declares.
            return new RxObservableCallAdapterWrapper(serverExceptionMapper, (CallAdapter) original.get(type, annotations, retrofit));
        } else if (isFlowable) {
            return new RxFlowableCallAdapterWrapper(serverExceptionMapper, (CallAdapter) original.get(type, annotations, retrofit));
        } else if (isSingle) {
            return new RxSingleCallAdapterWrapper(serverExceptionMapper, (CallAdapter) original.get(type, annotations, retrofit));
        } else if (isMaybe) {
            return new RxMaybeCallAdapterWrapper(serverExceptionMapper, (CallAdapter) original.get(type, annotations, retrofit));
        } else if (isCompletable) {
            return new RxCompletableCallAdapterWrapper(serverExceptionMapper, (CallAdapter) original.get(type, annotations, retrofit));
        } else {
            return original.get(type, annotations, retrofit);
        }
    }
}
