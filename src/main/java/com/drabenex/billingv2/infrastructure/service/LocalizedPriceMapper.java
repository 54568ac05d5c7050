/*
 * A shared, stateless mapper from a verified product to the display price string held in its store
 * details, used when only the formatted price is wanted.
 */
package com.drabenex.billingv2.infrastructure.service;

import com.drabenex.billingv2.infrastructure.repository.VerifiedProduct;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class LocalizedPriceMapper<T, R> implements Function {
    public final String apply(VerifiedProduct it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Returns the store's formatted price text, not a numeric amount.
        return it.getDetails().getPrice();
    }

    @Override
    public Object apply(Object product) {
        return apply((VerifiedProduct) product);
    }

    public static final LocalizedPriceMapper INSTANCE = new LocalizedPriceMapper<>();
}
