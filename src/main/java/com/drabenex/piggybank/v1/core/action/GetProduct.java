/*
 * Finds the store product that matches a piggy bank. invoke fetches all products from
 * ProductService, and when the list arrives, findProduct scans it for the entry whose id equals
 * the bank's sku. If none matches, the thrown PiggyBankProductNotAvailableException ends the
 * returned Single with that error instead of emitting a product.
 */
package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.domain.PiggyBankInfo;
import com.drabenex.piggybank.v1.core.domain.PiggyBankProduct;
import com.drabenex.piggybank.v1.core.exception.PiggyBankProductNotAvailableException;
import com.drabenex.piggybank.v1.core.service.ProductService;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class GetProduct {
    private final ProductService shopService;

    public GetProduct(ProductService shopService) {
        Intrinsics.checkParameterIsNotNull(shopService, "shopService");
        this.shopService = shopService;
    }

    /**
     * Linear scan that returns the first product whose id equals the sku, so later duplicates are
     * ignored; an empty list goes straight to the exception.
     */
    private PiggyBankProduct findProduct(List<PiggyBankProduct> products, PiggyBankInfo piggyBank) {
        Object candidate;
        Iterator<PiggyBankProduct> it = products.iterator();
        while (true) {
            if (!it.hasNext()) {
                candidate = null;
                break;
            }
            candidate = it.next();
            // Object casts select the equality overload
            if (Intrinsics.areEqual((Object) ((PiggyBankProduct) candidate).getId(), (Object) piggyBank.getSku())) {
                break;
            }
        }
        // A null id and a null sku count as a match, since areEqual treats two nulls as equal.
        PiggyBankProduct piggyBankProduct = (PiggyBankProduct) candidate;
        if (piggyBankProduct != null) {
            return piggyBankProduct;
        }
        throw new PiggyBankProductNotAvailableException();
    }

    public final Single<PiggyBankProduct> invoke(final PiggyBankInfo piggyBank) {
        Intrinsics.checkParameterIsNotNull(piggyBank, "piggyBank");
        // piggyBank is final so the anonymous mapper can capture it.
        Single result = this.shopService.getAll().map(new Function<List<PiggyBankProduct>, PiggyBankProduct>() {
            public final PiggyBankProduct apply(List<PiggyBankProduct> products) {
                Intrinsics.checkParameterIsNotNull(products, "products");
                return GetProduct.this.findProduct(products, piggyBank);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(result, "shopService.getAll()\n   \u2026nk(products, piggyBank) }");
        return result;
    }
}
