package com.drabenex.billingv2.core.domain.action;

import com.drabenex.billingv2.core.domain.model.BillingPurchase;
import com.drabenex.billingv2.core.domain.service.BillingService;

import java.util.concurrent.Callable;

import k.a.b;
import k.a.f_2;

import m.f0.d.m_2;

public final class ConsumePurchase {

    private final BillingService apiService;
    private final BillingService storeService;

    public ConsumePurchase(BillingService apiService, BillingService storeService) {
        m_2.c(apiService, "apiService");
        m_2.c(storeService, "storeService");
        this.apiService = apiService;
        this.storeService = storeService;
    }

    /**
     * The API consume is requested while the chain is built. The store consume is requested only
     * inside the callable, after the chain is assembled.
     */
    public final b invoke(final BillingPurchase billingPurchase) {
        m_2.c(billingPurchase, "purchase");
        b completable = this.apiService.consume(billingPurchase).c(b.m(new Callable<f_2>() {
            @Override
            public final b call() {
                return ConsumePurchase.this.storeService.consume(billingPurchase);
            }
        }));
        m_2.b(completable, "apiService.consume(purch…vice.consume(purchase) })");
        return completable;
    }
}
