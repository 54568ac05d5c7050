/*
 * Adapts the shop's products and purchase flow to the piggy bank ShopService contract. getAll
 * turns the piggy bank products from the products repository into PiggyBankProduct entries, each
 * paired with a price string from priceLocator. purchase delegates to buyProductService, turning a
 * user cancellation into PiggyBankCanceledPurchaseException while other errors pass through
 * unchanged.
 */
package com.drabenex.preguntados.piggybank.core.service;

import com.drabenex.gamescommon.helper.ProductBillingResult;
import com.drabenex.piggybank.v1.core.domain.PiggyBankProduct;
import com.drabenex.piggybank.v1.core.exception.PiggyBankCanceledPurchaseException;
import com.drabenex.piggybank.v1.core.service.ShopService;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.shop.domain.model.exception.PurchaseErrorException;
import com.drabenex.preguntados.shop.domain.repository.Products;
import com.drabenex.preguntados.shop.domain.service.BuyProductService;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PiggyBankShopService implements ShopService {

    private final Products products;
    private final BuyProductService buyProductService;
    private final PriceLocator priceLocator;

    public PiggyBankShopService(Products products,
                                BuyProductService buyProductService,
                                PriceLocator priceLocator) {
        Intrinsics.checkParameterIsNotNull(products, "products");
        Intrinsics.checkParameterIsNotNull(buyProductService, "buyProductService");
        Intrinsics.checkParameterIsNotNull(priceLocator, "priceLocator");
        this.products = products;
        this.buyProductService = buyProductService;
        this.priceLocator = priceLocator;
    }

    @Override
    public Single<List<PiggyBankProduct>> getAll() {
        // singleOrError makes the result fail unless the repository stream emits exactly one list;
        // that list is mapped element by element, and an empty list yields an empty product list.
        return products.findAllPiggyBanks()
            .map(piggyBanks -> toPiggyBankProducts(piggyBanks))
            .singleOrError();
    }

    @Override
    public Completable purchase(String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        return buyProductService.buy(id)
            .onErrorResumeNext((Throwable error) -> piggyBankError(error));
    }

    private final List<PiggyBankProduct> toPiggyBankProducts(List<? extends Product> list) {
        Product product;
        String productId;
        // Presizes the list to the input size when the input is a collection, else to 10; the
        // output keeps the input order.
        ArrayList<PiggyBankProduct> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) list, 10));
        Iterator<?> iterator = list.iterator();

        while (iterator.hasNext()) {
            product = (Product)iterator.next();
            productId = product.getProductId();
            Intrinsics.checkExpressionValueIsNotNull(productId, "product.productId");
            // blockingGet waits for each price in turn on the thread running the map, and an error
            // from priceLocator is rethrown here, failing the whole getAll result.
            String localizedPrice = priceLocator.localize(product).blockingGet();
            result.add(new PiggyBankProduct(productId, localizedPrice));
        }
        return result;
    }

    /**
     * Left package-visible rather than private; wraps the mapped throwable in a Completable that
     * fails as soon as it is subscribed.
     */
    final Completable piggyBankError(Throwable error) {
        Completable completable = Completable.error(mapPurchaseError(error));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.error(getException(error))");
        return completable;
    }

    private final Throwable mapPurchaseError(Throwable error) {
        return isCanceledPurchase(error) ? new PiggyBankCanceledPurchaseException() : error;
    }

    private final boolean isCanceledPurchase(Throwable error) {
        // Any other throwable type, or a PurchaseErrorException with a different response code,
        // counts as not cancelled and is passed on as is.
        if (error instanceof PurchaseErrorException) {
            ProductBillingResult productBillingResult = ((PurchaseErrorException)error).getProductBillingResult();
            Intrinsics.checkExpressionValueIsNotNull(productBillingResult, "error.productBillingResult");
            // billing response that marks a purchase cancelled by the user
            if (productBillingResult.getResponse() == -1005) {
                return true;
            }
        }
        return false;
    }
}
