/*
 * Buys a product by its id; the Completable either completes or errors.
 */
package com.drabenex.piggybank.v1.core.service;

import io.reactivex.Completable;

public interface PurchaseService {

    Completable purchase(String productId);

}
