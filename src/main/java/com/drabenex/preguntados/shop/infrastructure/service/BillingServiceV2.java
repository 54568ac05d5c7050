/*
 * Registers products with the billing v2 library by handing only their product ids to
 * Billing.register and returning its Completable.
 */
package com.drabenex.preguntados.shop.infrastructure.service;

import com.drabenex.billingv2.Billing;
import com.drabenex.gamescommon.shop.dto.ProductDTO;
import com.drabenex.preguntados.shop.domain.service.BillingService;

import io.reactivex.Completable;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class BillingServiceV2 implements BillingService {

    @Override
    public Completable register(List<? extends ProductDTO> products) {
        // Presizes the list to products.size(), since a List is a Collection and the 10 fallback
        // never applies; an empty list passes an empty id list.
        ArrayList<String> productIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(products, 10));
        for (ProductDTO product : products) {
            productIds.add(product.getProductId());
        }
        return Billing.register(productIds);
    }
}
