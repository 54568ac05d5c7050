package com.drabenex.billingv2.core.domain.service;

import com.drabenex.billingv2.core.domain.model.BillingPurchase;
import com.drabenex.billingv2.core.domain.model.ProductPrice;

import java.util.List;

import k.a.b;
import k.a.c0;
import k.a.m_2;

public interface ProductsService {
    m_2<String> getLocalizedPrice(String product);

    /**
     * VerifyPendingPurchases splits each list into single purchases and consumes every one.
     */
    m_2<List<BillingPurchase>> getPendingProducts();

    m_2<ProductPrice> getStorePrice(String product);

    c0<Boolean> isAvailable(String product);

    b purchase(String product);

    b registerProducts(List<String> products);
}
