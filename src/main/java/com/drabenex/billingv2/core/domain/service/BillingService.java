package com.drabenex.billingv2.core.domain.service;

import com.drabenex.billingv2.core.domain.model.BillingPurchase;

import k.a.b;

/**
 * provideApiBillingService hands out the instance that ServicesInitializer sets up.
 */
public interface BillingService {
    b consume(BillingPurchase purchase);
}
