/*
 * Buys a product by its id, then completes or errors asynchronously.
 */
package com.drabenex.piggybank.core.service;

import io.reactivex.Completable;

public interface PurchaseService {

    Completable purchase(String productId);

}
