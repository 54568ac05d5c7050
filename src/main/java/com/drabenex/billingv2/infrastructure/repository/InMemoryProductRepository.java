/*
 * Caches verified products in memory, keyed by SKU. saveAll writes each product through store, and
 * find looks one up by the same key. Both are lazy and act only when the returned source is
 * subscribed.
 */
package com.drabenex.billingv2.infrastructure.repository;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.functions.Action;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

public final class InMemoryProductRepository implements ProductRepository {
    /**
     * LinkedHashMap keeps first-insertion order. Saving a product whose SKU is already present
     * overwrites the value but keeps its original position.
     */
    private final Map<String, VerifiedProduct> details = new LinkedHashMap();

    private final void store(VerifiedProduct verifiedProduct) {
        // Keyed by getSku, so find only hits when it is passed that SKU.
        this.details.put(verifiedProduct.getSku(), verifiedProduct);
    }

    @Override // com.drabenex.billingv2.infrastructure.repository.ProductRepository
    public Maybe<VerifiedProduct> find(String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        Maybe<VerifiedProduct> maybe = Maybe.fromCallable(new Callable<VerifiedProduct>() {
            @Override
            public final VerifiedProduct call() {
                // A missing key returns null, which makes the Maybe complete empty instead of
                // erroring.
                return InMemoryProductRepository.this.details.get(productId);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(maybe, "Maybe.fromCallable { details[productId] }");
        return maybe;
    }

    @Override // com.drabenex.billingv2.infrastructure.repository.ProductRepository
    public Completable saveAll(List<VerifiedProduct> skuDetails) {
        Intrinsics.checkParameterIsNotNull(skuDetails, "skuDetails");
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                // Products are stored in list order, so when two share a SKU the later one wins.
                // An empty list completes with no change.
                Sequence<VerifiedProduct> sequence = CollectionsKt.asSequence(skuDetails);
                InMemoryProductRepository inMemoryProductRepository = InMemoryProductRepository.this;
                for (Iterator<VerifiedProduct> iterator = sequence.iterator(); iterator.hasNext();) {
                    VerifiedProduct verifiedProduct = iterator.next();
                    inMemoryProductRepository.store(verifiedProduct);
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {…rifiedProducts)\n        }");
        return completable;
    }
}
