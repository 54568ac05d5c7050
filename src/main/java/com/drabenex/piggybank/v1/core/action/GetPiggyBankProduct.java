/*
 * Finds the shop product that matches a given piggy bank. invoke fetches every product from the
 * shop service. When that Single emits, findProduct scans the list for the first entry whose id
 * equals the piggy bank's sku. No match surfaces as an error on the returned Single, never as a
 * null value.
 */
package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.domain.PiggyBankInfo;
import com.drabenex.piggybank.v1.core.domain.PiggyBankProduct;
import com.drabenex.piggybank.v1.core.exception.PiggyBankProductNotAvailableException;
import com.drabenex.piggybank.v1.core.service.ShopService;

import io.reactivex.Single;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GetPiggyBankProduct {

    private final ShopService shopService;

    public GetPiggyBankProduct(ShopService shopService) {
        Intrinsics.checkParameterIsNotNull(shopService, "shopService");
        this.shopService = shopService;
    }

    public final Single<PiggyBankProduct> invoke(final PiggyBankInfo piggyBank) {
        Intrinsics.checkParameterIsNotNull(piggyBank, "piggyBank");
        Single<PiggyBankProduct> product = this.shopService.getAll().map(products -> findProduct(products, piggyBank));
        Intrinsics.checkExpressionValueIsNotNull(product, "shopService.getPiggyBank…nk(products, piggyBank) }");
        return product;
    }

    /**
     * Linear search where the first match wins, so duplicate ids resolve to the earliest entry. An
     * empty list, like a list without the sku, throws PiggyBankProductNotAvailableException, which
     * map delivers as onError.
     */
    final PiggyBankProduct findProduct(List<PiggyBankProduct> products, PiggyBankInfo piggyBank) {
        Iterator<PiggyBankProduct> iterator = products.iterator();

        PiggyBankProduct match;
        while(true) {
            if (iterator.hasNext()) {
                PiggyBankProduct candidate = iterator.next();
                // Null-safe equality: a null id matches only a null sku.
                if (!Intrinsics.areEqual(candidate.getId(), piggyBank.getSku())) {
                    continue;
                }

                match = candidate;
                break;
            }

            match = null;
            break;
        }

        PiggyBankProduct product = match;
        if (product == null) {
            throw new PiggyBankProductNotAvailableException();
        } else {
            return product;
        }
    }
}
