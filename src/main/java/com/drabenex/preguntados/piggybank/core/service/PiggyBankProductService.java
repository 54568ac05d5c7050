/*
 * Lists piggy bank products with localized prices and passes purchases on to the shop's buy
 * service. getAll flattens the repository's product lists into single products. It asks
 * PriceLocator for each price through ProductLocalizer and gathers the results into one list.
 * purchase hands the id straight to BuyProductService. The three collaborators are set once in the
 * constructor and shared by every call.
 */
package com.drabenex.preguntados.piggybank.core.service;

import com.drabenex.piggybank.core.domain.PiggyBankProduct;
import com.drabenex.piggybank.core.service.ShopService;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.shop.domain.repository.Products;
import com.drabenex.preguntados.shop.domain.service.BuyProductService;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class PiggyBankProductService implements ShopService {

    private final Products products;
    private final BuyProductService buyProductService;
    private final PriceLocator priceLocator;

    public PiggyBankProductService(Products products,
                                   BuyProductService buyProductService,
                                   PriceLocator priceLocator) {
        this.products = products;
        this.buyProductService = buyProductService;
        this.priceLocator = priceLocator;
    }

    private Function1<Product, Single<PiggyBankProduct>> createProductLocalizer() {
        return new ProductLocalizer(priceLocator);
    }

    @Override
    public Single<List<PiggyBankProduct>> getAll() {
        Function1<Product, Single<PiggyBankProduct>> createProductLocalizer = createProductLocalizer();
        // Adapts the Kotlin function to an Rx mapper
        Function<Product, Single<PiggyBankProduct>> localizer = createProductLocalizer::invoke;
        // flatMapSingle runs the lookups at the same time and emits each one as it finishes, so
        // list order can differ from repository order. One failed price lookup fails the whole
        // Single. toList emits only when the source completes, and gives an empty list if no
        // products arrive.
        return products.findAllPiggyBanks().flatMapIterable(ProductListMapper.INSTANCE).flatMapSingle(localizer).toList();
    }

    @Override
    public Completable purchase(String productId) {
        return buyProductService.buy(productId);
    }
}
