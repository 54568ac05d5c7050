package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import c.b.d.p;

import com.drabenex.preguntados.ui.shop.minishop2.domain.events.CreditsMiniShopEvent;

import d.d.b.m;

/**
 * Lets through only events from a successful purchase, so closing the shop or a failed purchase
 * triggers no credits reload.
 */
final class SuccessfulPurchaseFilter<T> implements p {
    public static final SuccessfulPurchaseFilter instance = new SuccessfulPurchaseFilter<>();

    SuccessfulPurchaseFilter() {
    }

    @Override
    public boolean test(Object obj) {
        return isFromSuccessfulPurchase((CreditsMiniShopEvent) obj);
    }

    public final boolean isFromSuccessfulPurchase(CreditsMiniShopEvent creditsMiniShopEvent) {
        m.b(creditsMiniShopEvent, "it");
        return creditsMiniShopEvent.isFromSuccessfulPurchase();
    }
}
