/*
 * Buys a product by id: Products looks it up, then BuyProduct runs on it with fixed "dashboard"
 * and "pack" arguments, and the outcome is returned as a Completable.
 */
package com.drabenex.preguntados.billing;

import com.drabenex.preguntados.shop.domain.action.BuyProduct;
import com.drabenex.preguntados.shop.domain.repository.Products;

import io.reactivex.Completable;

public class BuyProductV2 {

    private final BuyProduct buyProduct;
    private final Products products;

    public BuyProductV2(BuyProduct buyProduct, Products products) {
        this.buyProduct = buyProduct;
        this.products = products;
    }

    public Completable build(String productId) {
        // Converting to a Flowable and then a Completable drops any emitted values, so only
        // completion or error reaches the caller.
        return products.find(productId).flatMapCompletable(product -> Completable.fromPublisher(buyProduct.execute(product, "dashboard", "pack").toFlowable()));
    }
}
