/*
 * A Maybe source that never emits a value or completes. Every subscriber at once receives onError
 * with an UnknownProductException built from the product string that was stored at construction.
 */
package com.drabenex.billingv2.core.domain.action;

import com.drabenex.billingv2.core.domain.exception.register.UnknownProductException;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;

import kotlin.jvm.internal.Intrinsics;

final class UnknownProductObservable<T> implements MaybeSource<Boolean> {
    final String product;

    @Override
    public final void subscribe(MaybeObserver<? super Boolean> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        observer.onError(new UnknownProductException(this.product));
    }

    UnknownProductObservable(String product) {
        this.product = product;
    }
}
