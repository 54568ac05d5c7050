/*
 * Starts a SKU details query on each subscription to the Single: it collects the requested
 * products' ids, builds query parameters through the service, and hands the emitter to a
 * SkuDetailsListener that completes it asynchronously.
 */
package com.drabenex.billingv2.infrastructure.service;

import com.android.billingclient.api.BillingClient;
import com.drabenex.billingv2.core.domain.model.BillingProduct;
import com.drabenex.billingv2.infrastructure.repository.VerifiedProduct;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.List;

final class SkuDetailsSingle implements SingleOnSubscribe<List<VerifiedProduct>> {
    private final StoreProductsService service;
    private final BillingClient client;
    /**
     * Package-visible so SkuDetailsListener can pair the returned details with these requested
     * products.
     */
    final List<BillingProduct> products;

    SkuDetailsSingle(StoreProductsService service, BillingClient client, List<BillingProduct> products) {
        this.service = service;
        this.client = client;
        this.products = products;
    }

    @Override
    public void subscribe(SingleEmitter<List<VerifiedProduct>> it) {
        // Sized to the product count, since exactly one id is added per product.
        List<String> ids = new ArrayList<>(products.size());
        for (BillingProduct product : products) {
            ids.add(product.getId());
        }
        client.querySkuDetailsAsync(
                service.createSkuParams(ids),
                new SkuDetailsListener(this, it)
        );
    }
}
