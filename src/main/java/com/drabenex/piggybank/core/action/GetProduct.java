/*
 * Resolves the store product for a piggy bank. It loads the full product list from the product
 * service and picks the entry whose id equals the bank's sku. When nothing matches, the Single
 * fails with PiggyBankProductNotAvailableException rather than emitting null.
 */
package com.drabenex.piggybank.core.action;

import com.drabenex.piggybank.core.domain.PiggyBankInfo;
import com.drabenex.piggybank.core.domain.PiggyBankProduct;
import com.drabenex.piggybank.core.exception.PiggyBankProductNotAvailableException;
import com.drabenex.piggybank.core.service.ProductService;

import java.util.Iterator;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class GetProduct {

    private final ProductService shopService;

    public GetProduct(final ProductService shopService) {
        Intrinsics.checkParameterIsNotNull(shopService, "shopService");
        this.shopService = shopService;
    }

    /**
     * A linear scan that stops at the first product whose id matches. With duplicate ids the
     * earliest one wins, and an empty list goes straight to the exception. Intrinsics.areEqual is
     * null-safe, so a null id matches a null sku.
     */
    private final PiggyBankProduct findProduct(final List<PiggyBankProduct> list, final PiggyBankInfo piggyBank) {
        final Iterator<PiggyBankProduct> iterator = list.iterator();

        Object element;
        while (true) {
            if (!iterator.hasNext()) {
                element = null;
                break;
            }

            element = iterator.next();
            if (Intrinsics.areEqual(((PiggyBankProduct) element).getId(), piggyBank.getSku())) {
                break;
            }
        }

        final PiggyBankProduct it = (PiggyBankProduct) element;
        if (it == null) {
            // Thrown inside map, so RxJava delivers it as the returned Single's error instead of
            // letting it escape to the caller of invoke.
            throw new PiggyBankProductNotAvailableException();
        } else {
            return it;
        }
    }

    public final Single<PiggyBankProduct> invoke(final PiggyBankInfo piggyBank) {
        Intrinsics.checkParameterIsNotNull(piggyBank, "piggyBank");
        final Single result = shopService.getAll()
                                         .map(new Function() {
                                             public final PiggyBankProduct apply(final List products) {
                                                 Intrinsics.checkParameterIsNotNull(products, "products");
                                                 return GetProduct.this.findProduct(products, piggyBank);
                                             }

                                             // Bridge required by the raw Function interface; it
                                             // casts the list and forwards it to the typed apply.
                                             @Override
                                             public Object apply(final Object products) {
                                                 return apply((List) products);
                                             }
                                         });
        Intrinsics.checkExpressionValueIsNotNull(result, "shopService.getAll()\n   \u2026nk(products, piggyBank) }");
        return result;
    }
}
