/*
 * Stateless singleton RxJava Function that reads a VerifiedProduct's price as a Float, shared
 * through INSTANCE instead of new mappers.
 */
package com.drabenex.billingv2.infrastructure.service;

import com.drabenex.billingv2.core.domain.model.VerifiedProduct;

import io.reactivex.functions.Function;

final class PriceMapper implements Function<VerifiedProduct, Float> {
    public static final PriceMapper INSTANCE = new PriceMapper();

    @Override
    public Float apply(VerifiedProduct it) {
        return it.getPrice();
    }
}
