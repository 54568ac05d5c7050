package com.drabenex.billingv2.core.domain.action;

import k.a.l0.o_2;

import m.f0.d.m_2;

/**
 * Filter that passes only true values. A null value is rejected by m_2.c.
 */
final class PurchaseAvailabilityFilter<T> implements o_2 {
    public static final PurchaseAvailabilityFilter INSTANCE = new PurchaseAvailabilityFilter();

    PurchaseAvailabilityFilter() {
    }

    public final Boolean passIfAvailable(Boolean bool) {
        m_2.c(bool, "it");
        return bool;
    }

    @Override
    public boolean test(Object obj) {
        // Unboxes the result, so the Boolean returned here must not be null.
        return passIfAvailable((Boolean) obj).booleanValue();
    }
}
