package com.drabenex.billingv2.core.domain.action.processor;

import com.drabenex.billingv2.core.domain.event.PurchaseEvent;
import com.drabenex.billingv2.core.domain.event.PurchaseState;

import k.a.l0.o_2;

import m.f0.d.m_2;

final class ItemAlreadyOwnedEventFilter<T> implements o_2<PurchaseEvent> {
    public static final ItemAlreadyOwnedEventFilter INSTANCE = new ItemAlreadyOwnedEventFilter();

    @Override
    public final boolean test(PurchaseEvent it) {
        m_2.c(it, "it");
        // Lets through only ItemAlreadyOwned. Purchased, Canceled and the error states are
        // dropped.
        return it.getState() == PurchaseState.ItemAlreadyOwned;
    }
}
