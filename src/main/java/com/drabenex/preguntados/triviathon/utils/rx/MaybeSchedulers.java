/*
 * Shared Maybe transformer that runs the upstream subscription on the io scheduler and delivers
 * success, empty or error on the Android main thread.
 */
package com.drabenex.preguntados.triviathon.utils.rx;

import io.reactivex.Maybe;
import io.reactivex.MaybeTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

final class MaybeSchedulers implements MaybeTransformer {
    public static final MaybeSchedulers INSTANCE = new MaybeSchedulers();

    MaybeSchedulers() {
    }

    @Override
    public final Maybe apply(Maybe maybeTransformer) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(maybeTransformer, "maybeTransformer");
        // The order of the two operators does not change the result: subscribeOn affects upstream
        // work, and observeOn affects delivery.
        return maybeTransformer.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
