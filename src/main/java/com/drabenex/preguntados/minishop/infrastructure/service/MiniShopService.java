/*
 * Adapts the general shop layer to the minishop's ShopService. getProducts takes every product
 * from the products repository, looks up each one's store price through the price locator and
 * combines both into ShopProduct values collected into a list. purchase delegates to the buy
 * service. It turns a user cancellation into the minishop's own cancellation exception and passes
 * any other error through unchanged.
 */
package com.drabenex.preguntados.minishop.infrastructure.service;

import com.drabenex.preguntados.minishop.v2.core.domain.ShopProduct;
import com.drabenex.preguntados.minishop.core.domain.exceptions.MiniShopCanceledPurchaseException;
import com.drabenex.preguntados.minishop.core.service.PriceLocator;
import com.drabenex.preguntados.minishop.v2.core.service.ShopService;
import com.drabenex.preguntados.shop.domain.UserCanceledPurchaseException;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.shop.domain.repository.Products;
import com.drabenex.preguntados.shop.domain.service.BuyProductService;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MiniShopService implements ShopService {

    private final Products productsRepository;
    private final PriceLocator priceLocator;
    private final BuyProductService buyProductService;

    public MiniShopService(Products productsRepository, PriceLocator priceLocator, BuyProductService buyProductService) {
        Intrinsics.checkParameterIsNotNull(productsRepository, "productsRepository");
        Intrinsics.checkParameterIsNotNull(priceLocator, "priceLocator");
        Intrinsics.checkParameterIsNotNull(buyProductService, "buyProductService");
        this.productsRepository = productsRepository;
        this.priceLocator = priceLocator;
        this.buyProductService = buyProductService;
    }

    private final boolean isCanceledPurchase(Throwable th) {
        return th instanceof UserCanceledPurchaseException;
    }

    /**
     * Only UserCanceledPurchaseException is replaced, by a new MiniShopCanceledPurchaseException
     * built without the original as its cause; every other throwable is returned as is.
     */
    private final Throwable mapError(Throwable th) {
        return isCanceledPurchase(th) ? new MiniShopCanceledPurchaseException() : th;
    }


    /**
     * Wraps the mapped error in a Completable that fails as soon as it is subscribed, which is the
     * shape onErrorResumeNext expects.
     */
    private final Completable miniShopError2(Throwable th) {
        Completable completable = Completable.error(mapError(th));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.error(getException(error))");
        return completable;
    }

    /**
     * Builds the per-product step of getProducts: each product becomes a Single that asks the
     * price locator for its store price. ShopProductMapper2 captures that product so the store
     * price can be merged with the product's own id and price.
     */
    private final Function1<Product, Single<ShopProduct>> createPriceLookup() {
        final class PriceLookup extends Lambda<Single<ShopProduct>> implements Function1<Product, Single<ShopProduct>> {
            PriceLookup() {
                super(1);
            }

            @Override
            public final Single<ShopProduct> invoke(Product product) {
                Intrinsics.checkParameterIsNotNull(product, "product");
                Single single = priceLocator.getPrice(product).map(new ShopProductMapper2(product));
                Intrinsics.checkExpressionValueIsNotNull(single, "priceLocator.getPrice(pr\u2026rice.priceWithCurrency) }");
                return single;
            }
        }
        return new PriceLookup();
    }

    @Override
    public Single<List<ShopProduct>> getProducts() {
        // findAll emits lists of products; flatMapIterable flattens each list into single
        // products, with ProductListMapper returning the list unchanged as the iterable.
        Observable productsFlow = this.productsRepository.findAll().flatMapIterable(ProductListMapper.INSTANCE);
        Function1<Product, Single<ShopProduct>> priceLookup = createPriceLookup();
        Object o = priceLookup;
        // flatMapSingle subscribes to the price lookups concurrently and emits in completion
        // order, so the list can differ from repository order. Any failed lookup fails the whole
        // Single, and toList emits only after findAll completes.
        Single single = productsFlow.flatMapSingle((Function) (o != null ? new FunctionAdapter(priceLookup) : o)).toList();
        Intrinsics.checkExpressionValueIsNotNull(single, "productsRepository\n     \u2026                .toList()");
        return single;
    }

    @Override
    public Completable purchase(String productId) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        // onErrorResumeNext replaces a failure with the Completable from miniShopError2, so
        // subscribers see the mapped error; a successful purchase passes through untouched.
        Completable completable = buyProductService.buy(productId).onErrorResumeNext(
                new Function<Throwable, CompletableSource>() {
                    @Override
                    public final Completable apply(Throwable th) {
                        Intrinsics.checkExpressionValueIsNotNull(th, "it");
                        return miniShopError2(th);
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(completable, "buyProductService.buy(pr\u2026ext { miniShopError(it) }");
        return completable;
    }
}
