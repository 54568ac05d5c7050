/*
 * Product operations keyed by identifier string. Lookups return Maybe, so an absent price or no
 * pending purchases completes empty. Availability is a Single Boolean, while registration and
 * purchase report only completion.
 */
package com.drabenex.billingv2.core.domain.service;

import com.drabenex.billingv2.core.domain.model.BillingPurchase;
import com.drabenex.billingv2.core.domain.model.ProductPrice;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Maybe;

public interface ProductsService {
    Maybe<String> getLocalizedPrice(String product);

    Maybe<List<BillingPurchase>> getPendingProducts();

    Maybe<ProductPrice> getStorePrice(String product);

    Single<Boolean> isAvailable(String product);

    Completable purchase(String product);

    Completable registerProducts(List<String> products);
}
