/*
 * Helpers for the service: one turns store micros into a float amount, and the other wraps each
 * SKU details entry as a verified product under its SKU id.
 */
package com.drabenex.billingv2.infrastructure.service;

import com.android.billingclient.api.SkuDetails;
import com.drabenex.billingv2.infrastructure.repository.VerifiedProduct;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StoreProductsServiceKt {
    static final float toPriceAmount(SkuDetails skuDetails) {
        // Micros are millionths, e.g. 4990000 / 1e6 = 4.99.
        return skuDetails.getPriceAmountMicros() / 1E06F;
    }

    static final List<VerifiedProduct> toVerifiedProducts(List<? extends SkuDetails> skuDetailsList) {
        // Presizes the list to the input size, or to 10 if the input is not a collection.
        List<VerifiedProduct> products = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(skuDetailsList, 10));

        // Keeps the input order and any duplicates; a null SKU id throws.
        for (SkuDetails detail : skuDetailsList) {
            String sku = detail.getSku();
            Intrinsics.checkExpressionValueIsNotNull(sku, "detail.sku");
            products.add(new VerifiedProduct(sku, detail));
        }

        return products;
    }
}
