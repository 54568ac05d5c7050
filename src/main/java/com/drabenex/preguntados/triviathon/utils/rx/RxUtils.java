/*
 * Single access point for the shared scheduler transformers, one per Rx type. Each subscribes on
 * io and observes on the Android main thread, and is meant to be passed to compose.
 */
package com.drabenex.preguntados.triviathon.utils.rx;

import io.reactivex.CompletableTransformer;
import io.reactivex.SingleTransformer;
import io.reactivex.MaybeTransformer;
import io.reactivex.ObservableTransformer;

public final class RxUtils {
    public static final RxUtils INSTANCE = new RxUtils();

    private RxUtils() {
    }

    public final CompletableTransformer applyCompletableSchedulers() {
        return CompletableSchedulers.INSTANCE;
    }

    /**
     * The same raw MaybeSchedulers instance serves every T, which works because it only changes
     * threads, never item types.
     */
    public final <T> MaybeTransformer<T, T> applyMaybeSchedulers() {
        return MaybeSchedulers.INSTANCE;
    }

    public final <T> ObservableTransformer<T, T> applySchedulers() {
        return ObservableSchedulers.INSTANCE;
    }

    /**
     * As with the other transformers, one shared instance is returned for every call and every T.
     */
    public final <T> SingleTransformer<T, T> applySingleSchedulers() {
        return SingleSchedulers.INSTANCE;
    }
}
