/*
 * Contract for consuming one purchase, with completion or failure reported as a Completable.
 */
package com.drabenex.billingv2.core.domain.service;

import com.drabenex.billingv2.core.domain.model.BillingPurchase;

import io.reactivex.Completable;

public interface BillingService {
    Completable consume(BillingPurchase purchase);
}
