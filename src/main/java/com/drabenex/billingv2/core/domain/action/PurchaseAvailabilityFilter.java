/*
 * Predicate that passes an availability Boolean through unchanged, so filtering a Maybe keeps true
 * and turns false into an empty completion.
 */
package com.drabenex.billingv2.core.domain.action;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class PurchaseAvailabilityFilter<T> implements Predicate {
    public static final PurchaseAvailabilityFilter INSTANCE = new PurchaseAvailabilityFilter();

    PurchaseAvailabilityFilter() {
    }

    public final Boolean passIfAvailable(Boolean bool) {
        Intrinsics.checkParameterIsNotNull(bool, "it");
        return bool;
    }

    @Override
    public boolean test(Object obj) {
        // A non-Boolean argument throws ClassCastException.
        return passIfAvailable((Boolean) obj).booleanValue();
    }
}
