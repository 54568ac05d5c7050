/*
 * Storage contract for verified products: lookup by product id and bulk saving, both returned as
 * Rx sources.
 */
package com.drabenex.billingv2.infrastructure.repository;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface ProductRepository {
    Maybe<VerifiedProduct> find(String productId);

    Completable saveAll(List<VerifiedProduct> skuDetails);
}
