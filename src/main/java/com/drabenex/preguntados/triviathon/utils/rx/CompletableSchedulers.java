/*
 * Shared Completable transformer that subscribes upstream work on the Rx io scheduler and delivers
 * completion or error on the Android main thread. RxUtils hands out its single instance.
 */
package com.drabenex.preguntados.triviathon.utils.rx;

import io.reactivex.Completable;
import io.reactivex.CompletableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;
final class CompletableSchedulers implements CompletableTransformer {
    public static final CompletableSchedulers INSTANCE = new CompletableSchedulers();

    CompletableSchedulers() {
    }

    @Override
    public final Completable apply(Completable completableTransformer) {
        Intrinsics.checkParameterIsNotNull(completableTransformer, "completableTransformer");
        // subscribeOn puts the upstream subscription, and any blocking work in it, on io.
        // observeOn moves only the downstream signals to the main thread.
        return completableTransformer.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
