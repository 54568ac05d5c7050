/*
 * Shared Observable transformer that runs upstream work on the io scheduler and delivers every
 * item, completion or error on the Android main thread. RxUtils hands out this instance.
 */
package com.drabenex.preguntados.triviathon.utils.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;
final class ObservableSchedulers implements ObservableTransformer {
    public static final ObservableSchedulers INSTANCE = new ObservableSchedulers();

    ObservableSchedulers() {
    }

    @Override
    public final Observable apply(Observable observableTransformer) {
        Intrinsics.checkParameterIsNotNull(observableTransformer, "observableTransformer");
        // Items are re-posted to the main thread one by one in order, so a fast upstream can queue
        // many pending main-thread deliveries.
        return observableTransformer.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
