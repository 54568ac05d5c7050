package com.drabenex.billingv2.core.domain.action.processor;

import com.drabenex.billingv2.core.domain.model.BillingPurchase;

import java.util.List;

import k.a.l0.n_2;
import k.a.t;

import m.f0.d.m_2;

final class PendingPurchasesFlattener<T, R> implements n_2<List<BillingPurchase>, t<BillingPurchase>> {
    public static final PendingPurchasesFlattener INSTANCE = new PendingPurchasesFlattener();

    public final t<BillingPurchase> apply(List<BillingPurchase> purchases) {
        m_2.c(purchases, "purchases");
        // One emission per purchase, in list order. An empty list emits none.
        return t.fromIterable(purchases);
    }
}
