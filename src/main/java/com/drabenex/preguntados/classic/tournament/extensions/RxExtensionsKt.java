/*
 * Applies the same threading to a Completable, Single or Observable: upstream work is subscribed
 * on the io scheduler and results are delivered on the Android main thread.
 */
package com.drabenex.preguntados.classic.tournament.extensions;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public final class RxExtensionsKt {
    public static final Completable onDefaultSchedulers(Completable completable) {
        // subscribeOn moves the upstream subscription to io wherever it sits in the chain, while
        // observeOn switches only the downstream callbacks to the main thread, so subscribers can
        // update views directly.
        Completable scheduled = completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return scheduled;
    }

    public static final <T> Single<T> onDefaultSchedulers(Single<T> single) {
        Single<T> scheduled = single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return scheduled;
    }

    public static final <T> Observable<T> onDefaultSchedulers(Observable<T> observable) {
        Observable<T> scheduled = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return scheduled;
    }
}
