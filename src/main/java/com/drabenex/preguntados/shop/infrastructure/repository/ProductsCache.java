/*
 * Serves the shop's product list from memory once the backend has delivered it, and derives every
 * lookup from that single list. findAll either wraps the stored list or returns the backend stream
 * with a doOnNext hook that calls put, so the cache fills only when something subscribes to that
 * stream and it emits. find and the category methods all build on findAll and therefore share the
 * cache: find maps through ProductsByIdMapper and then FirstProductMapper, and each category
 * method passes findAll with a singleton predicate to productFilter.filterProductsOrderedByPrice.
 */
package com.drabenex.preguntados.shop.infrastructure.repository;

import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.shop.domain.repository.Products;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class ProductsCache implements Products {
    /**
     * Package-visible because ProductsByIdMapper reaches it through its cache field.
     */
    final ShopProductsFilter productFilter;
    private final Products backendProducts;
    /**
     * Null until put first runs; afterwards it holds the most recent list passed to put.
     */
    private List<? extends Product> products;

    public ProductsCache(Products backendProducts, ShopProductsFilter productFilter) {
        Intrinsics.checkParameterIsNotNull(backendProducts, "backendProducts");
        Intrinsics.checkParameterIsNotNull(productFilter, "productFilter");
        this.backendProducts = backendProducts;
        this.productFilter = productFilter;
    }

    @Override
    public Observable<Product> find(String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        // Example: with cached products whose ids are "a" and "b", find("b") maps the list to [b]
        // and then to b; an id with no match leaves an empty list, and FirstProductMapper then
        // fails the stream.
        Observable observable = this.findAll().map(new ProductsByIdMapper(this, productId)).map(FirstProductMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(observable, "findAll()\n              \u2026products -> products[0] }");
        return observable;
    }

    @Override
    public Observable<List<Product>> findAll() {
        Collection cachedProducts = this.products;
        Observable observable;
        if (cachedProducts != null) {
            if (cachedProducts == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // An empty stored list counts as no cache, so the backend is queried again.
            if (!cachedProducts.isEmpty()) {
                List<? extends Product> currentProducts = this.products;
                if (currentProducts != null) {
                    // Emits the stored list itself and completes without touching the backend.
                    observable = Observable.just(currentProducts);
                    Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.just(products!!)");
                    return observable;
                }

                Intrinsics.throwNpe();
                throw null;
            }
        }

        // Nothing cached yet: load from the backend and keep what it returns.
        observable = backendProducts.findAll().doOnNext(new Consumer<List<? extends Product>>() {
            @Override
            public final void accept(List<? extends Product> it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Runs for each backend emission, so a later emission replaces the earlier list.
                ProductsCache.this.put(it);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(observable, "backendProducts\n        \u2026doOnNext { this.put(it) }");
        return observable;
    }

    @Override
    public Observable<List<Product>> findAllCoins() {
        // Built on findAll, so category lookups read the cache when it is filled and otherwise go
        // to the backend and fill it.
        Observable<List<Product>> observable = productFilter.filterProductsOrderedByPrice(this.findAll(), CoinProductPredicate.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(observable, "productFilter.filterProd\u2026()) { it.isACoinProduct }");
        return observable;
    }

    @Override
    public Observable<List<Product>> findAllCredits() {
        Observable<List<Product>> observable = productFilter.filterProductsOrderedByPrice(this.findAll(), CreditProductPredicate.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(observable, "productFilter.filterProd\u2026) { it.isACreditProduct }");
        return observable;
    }

    @Override
    public Observable<List<Product>> findAllFeatures() {
        Observable<List<Product>> observable = productFilter.filterProductsOrderedByPrice(this.findAll(), FeaturedProductPredicate.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(observable, "productFilter.filterProd\u2026{ it.isAFeaturedProduct }");
        return observable;
    }

    @Override
    public Observable<List<Product>> findAllGems() {
        Observable<List<Product>> observable = productFilter.filterProductsOrderedByPrice(this.findAll(), GemProductPredicate.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(observable, "productFilter.filterProd\u2026l()) { it.isAGemProduct }");
        return observable;
    }

    @Override
    public Observable<List<Product>> findAllLives() {
        Observable<List<Product>> observable = productFilter.filterProductsOrderedByPrice(this.findAll(), LiveProductPredicate.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(observable, "productFilter.filterProd\u2026veOrExtendedLiveProduct }");
        return observable;
    }

    @Override
    public Observable<List<Product>> findAllPiggyBanks() {
        Observable<List<Product>> observable = productFilter.filterProductsOrderedByPrice(this.findAll(), PiggyBankProductPredicate.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(observable, "productFilter.filterProd\u2026 it.isAPiggyBankProduct }");
        return observable;
    }

    @Override
    public Observable<List<Product>> findAllRightAnswers() {
        Observable<List<Product>> observable = productFilter.filterProductsOrderedByPrice(this.findAll(), RightAnswerPowerUpPredicate.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(observable, "productFilter.filterProd\u2026t.isARightAnswerPowerUp }");
        return observable;
    }

    /**
     * Stores the given reference as the cache; a later findAll returns it directly unless it is
     * empty.
     */
    public final void put(List<? extends Product> products) {
        Intrinsics.checkParameterIsNotNull(products, "products");
        this.products = products;
    }
}
