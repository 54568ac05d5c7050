/*
 * Reactive storage contract for verified products: saveAll signals only completion, and find may
 * complete empty when nothing matches.
 */
package com.drabenex.billingv2.core.repository;

import com.drabenex.billingv2.core.domain.model.VerifiedProduct;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.List;

public interface ProductRepository {

    Completable saveAll(List<VerifiedProduct> purchases);

    Maybe<VerifiedProduct> find(String productId);
}
