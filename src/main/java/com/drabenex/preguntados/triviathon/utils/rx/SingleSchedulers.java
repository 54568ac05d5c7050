/*
 * Shared Single transformer that subscribes the upstream work on the io scheduler and delivers the
 * success value or error on the Android main thread. RxUtils hands out its instance.
 */
package com.drabenex.preguntados.triviathon.utils.rx;

import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;
final class SingleSchedulers implements SingleTransformer {
    public static final SingleSchedulers INSTANCE = new SingleSchedulers();

    SingleSchedulers() {
    }

    @Override
    public final Single apply(Single singleTransformer) {
        Intrinsics.checkParameterIsNotNull(singleTransformer, "singleTransformer");
        // Only subscription moves to io. The result still arrives on the main thread, where
        // callers can update UI directly.
        return singleTransformer.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
