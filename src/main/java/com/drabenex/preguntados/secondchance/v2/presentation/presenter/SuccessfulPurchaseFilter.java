/*
 * Predicate for the credits mini-shop stream: only events that report coming from a successful
 * purchase pass on to the credits reload, and all other mini-shop events are dropped.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import io.reactivex.functions.Predicate;

import com.drabenex.preguntados.ui.shop.minishop2.domain.events.CreditsMiniShopEvent;

import kotlin.jvm.internal.Intrinsics;

final class SuccessfulPurchaseFilter<T> implements Predicate {
    /**
     * Shared stateless instance used by the presenter's filter.
     */
    public static final SuccessfulPurchaseFilter instance = new SuccessfulPurchaseFilter<>();

    SuccessfulPurchaseFilter() {
    }

    @Override
    public boolean test(Object obj) {
        return isFromSuccessfulPurchase((CreditsMiniShopEvent) obj);
    }

    public final boolean isFromSuccessfulPurchase(CreditsMiniShopEvent creditsMiniShopEvent) {
        Intrinsics.checkNotNullParameter(creditsMiniShopEvent, "it");
        return creditsMiniShopEvent.isFromSuccessfulPurchase();
    }
}
