package com.drabenex.preguntados.triviathon.utils.rx;

import io.reactivex.Observable;
import k.a.z;

import kotlin.jvm.internal.Intrinsics;
/**
 * Holds no state, so one INSTANCE is reused for every stream it is applied to.
 */
final class ObservableSchedulers implements z {
    public static final ObservableSchedulers INSTANCE = new ObservableSchedulers();

    ObservableSchedulers() {
    }

    @Override
    public final t a(Observable observableTransformer) {
        Intrinsics.checkParameterIsNotNull(observableTransformer, "observableTransformer");
        return observableTransformer.subscribeOn(k.a.s0.a.c()).observeOn(k.a.i0.c.a.a());
    }
}
