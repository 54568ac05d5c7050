package com.drabenex.preguntados.triviathon.utils.rx;

import k.a.g_2;
import k.a.h0;
import k.a.r;
import k.a.z;

/**
 * Every apply method hands out one shared, stateless transformer instance, whatever the caller's
 * element type.
 */
public final class RxUtils {
    public static final RxUtils INSTANCE = new RxUtils();

    private RxUtils() {
    }

    public final g_2 applyCompletableSchedulers() {
        return CompletableSchedulers.INSTANCE;
    }

    public final <T> r<T, T> applyMaybeSchedulers() {
        return MaybeSchedulers.INSTANCE;
    }

    public final <T> z<T, T> applySchedulers() {
        return ObservableSchedulers.INSTANCE;
    }

    public final <T> h0<T, T> applySingleSchedulers() {
        return SingleSchedulers.INSTANCE;
    }
}
