package com.drabenex.preguntados.piggybank.core.service;

import com.drabenex.gamescommon.helper.ProductBillingResult;
import com.drabenex.piggybank.v1.core.domain.PiggyBankProduct;
import com.drabenex.piggybank.v1.core.exception.PiggyBankCanceledPurchaseException;
import com.drabenex.piggybank.v1.core.service.ShopService;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.shop.domain.model.exception.PurchaseErrorException;
import com.drabenex.preguntados.shop.domain.repository.Products;
import com.drabenex.preguntados.shop.domain.service.BuyProductService;

import f.b.B;

import h.a.h_2;
import h.e.b.l_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Adapts the shop's piggy bank products and purchases to ShopService. User cancellations are
 * reported as PiggyBankCanceledPurchaseException.
 */
public final class PiggyBankShopService implements ShopService {

    private final Products products;
    private final BuyProductService buyProductService;
    private final PriceLocator priceLocator;

    public PiggyBankShopService(Products products,
                                BuyProductService buyProductService,
                                PriceLocator priceLocator) {
        l_2.b(products, "products");
        l_2.b(buyProductService, "buyProductService");
        l_2.b(priceLocator, "priceLocator");
        this.products = products;
        this.buyProductService = buyProductService;
        this.priceLocator = priceLocator;
    }

    @Override
    public B<List<PiggyBankProduct>> getPiggyBankProduct() {
        return products.findAllPiggyBanks()
            .map(piggyBanks -> toPiggyBankProducts(piggyBanks))
            .singleOrError();
    }

    @Override
    public f.b.b_2 purchasePiggyBankProduct(String id) {
        l_2.b(id, "id");
        return buyProductService.buy(id)
            .a((Throwable error) -> piggyBankError2(error));
    }

    /**
     * Keeps input order. Each entry pairs the product id with the price string that priceLocator
     * gives for that product.
     */
    private final List<PiggyBankProduct> toPiggyBankProducts(List<? extends Product> list) {
        Product product;
        String productId;
        ArrayList<PiggyBankProduct> result = new ArrayList<>(h_2.a((Iterable) list, 10));
        Iterator<?> iterator = list.iterator();

        while (iterator.hasNext()) {
            product = (Product)iterator.next();
            productId = product.getProductId();
            l_2.a(productId, "product.productId");
            String localizedPrice = priceLocator.localize(product);
            result.add(new PiggyBankProduct(productId, localizedPrice));
        }
        return result;
    }

    final f.b.b_2 piggyBankError2(Throwable error) {
        // Whatever the error, the result carries the mapped error. Cancellations become
        // PiggyBankCanceledPurchaseException and all else keeps the original throwable.
        f.b.b_2 completable = f.b.b_2.a(mapPurchaseError(error));
        l_2.a(completable, "Completable.error(getException(error))");
        return completable;
    }

    private final Throwable mapPurchaseError(Throwable error) {
        return isCanceledPurchase(error) ? new PiggyBankCanceledPurchaseException() : error;
    }

    /**
     * Only a PurchaseErrorException whose billing result has response -1005 counts. Other
     * exception types, or other response codes, are not treated as cancellations.
     */
    private final boolean isCanceledPurchase(Throwable error) {
        if (error instanceof PurchaseErrorException) {
            ProductBillingResult productBillingResult = ((PurchaseErrorException)error).getProductBillingResult();
            l_2.a(productBillingResult, "error.productBillingResult");
            // billing response that marks a purchase cancelled by the user
            if (productBillingResult.getResponse() == -1005) {
                return true;
            }
        }
        return false;
    }
}
