/*
 * Single source that errors at once on every subscription with UnknownProductException for the
 * stored product id. GetLocalizedPrice falls back to it when a lookup comes back empty.
 */
package com.drabenex.billingv2.core.domain.action;

import com.drabenex.billingv2.core.domain.exception.register.UnknownProductException;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import kotlin.jvm.internal.Intrinsics;

final class LocalizedPriceFailure<T> implements SingleSource<String> {
    final String productId;

    LocalizedPriceFailure(String productId) {
        this.productId = productId;
    }

    @Override
    public final void subscribe(SingleObserver<? super String> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        observer.onError(new UnknownProductException(this.productId));
    }
}
