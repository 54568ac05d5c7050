/*
 * A Single source that never succeeds. Every subscriber at once receives onError with an
 * UnknownProductException built from the productId that was stored at construction.
 */
package com.drabenex.billingv2.core.domain.action;

import com.drabenex.billingv2.core.domain.exception.register.UnknownProductException;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import kotlin.jvm.internal.Intrinsics;

final class UnknownProductSingle<T> implements SingleSource<String> {
    final String productId;

    @Override
    public final void subscribe(SingleObserver<? super String> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        observer.onError(new UnknownProductException(this.productId));
    }

    UnknownProductSingle(String productId) {
        this.productId = productId;
    }
}
