/*
 * Maybe source that errors every subscriber at once with UnknownProductException for the stored
 * product. PurchaseProduct uses it when an availability check comes back empty.
 */
package com.drabenex.billingv2.core.domain.action;

import com.drabenex.billingv2.core.domain.exception.register.UnknownProductException;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;

import kotlin.jvm.internal.Intrinsics;

final class UnknownProductAvailabilitySource<T> implements MaybeSource<Boolean> {
    final String product;

    UnknownProductAvailabilitySource(String str) {
        this.product = str;
    }

    @Override
    public final void subscribe(MaybeObserver<? super Boolean> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        observer.onError(new UnknownProductException(this.product));
    }
}
