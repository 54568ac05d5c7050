/*
 * Single source that errors every subscriber at once with UnknownProductException for the stored
 * id. GetStorePrice falls back to it when the price lookup is empty.
 */
package com.drabenex.billingv2.core.domain.action;

import com.drabenex.billingv2.core.domain.exception.register.UnknownProductException;
import com.drabenex.billingv2.core.domain.model.ProductPrice;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import kotlin.jvm.internal.Intrinsics;

final class StorePriceFailure<T> implements SingleSource<ProductPrice> {
    final String productId;

    StorePriceFailure(String productId) {
        this.productId = productId;
    }

    @Override
    public final void subscribe(SingleObserver<? super ProductPrice> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        observer.onError(new UnknownProductException(this.productId));
    }
}
