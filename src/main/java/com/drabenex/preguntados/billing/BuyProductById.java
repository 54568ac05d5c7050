/*
 * Buys a product given only its identifier. It looks the product up through Products, then passes
 * it to BuyProduct with fixed "dashboard" and "pack" arguments, and exposes the whole flow as one
 * Completable.
 */
package com.drabenex.preguntados.billing;

import com.drabenex.preguntados.shop.domain.action.BuyProduct;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.shop.domain.repository.Products;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

public final class BuyProductById {

    private final BuyProduct buyProduct;
    private final Products products;

    public BuyProductById(BuyProduct buyProduct, Products products) {
        this.buyProduct = buyProduct;
        this.products = products;
    }

    public final Completable build(String productId) {
        Completable ignoreElement = products.find(productId).flatMapCompletable(new Function<Product, CompletableSource>() {
            @Override
            public Completable apply(Product it) {
                // fromPublisher drops any emitted items and completes when the purchase Flowable
                // completes. If the purchase fails, the error reaches the returned Completable.
                return Completable.fromPublisher(buyProduct.execute(it, "dashboard", "pack").toFlowable());
            }
        });
        return ignoreElement;
    }


}
