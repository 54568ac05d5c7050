/*
 * Filter predicate for RxJava streams that passes a purchase event only when its state is
 * ItemAlreadyOwned. Callers share the single static instance because the class holds no state.
 */
package com.drabenex.billingv2.core.domain.action.processor;

import com.drabenex.billingv2.core.domain.event.PurchaseEvent;
import com.drabenex.billingv2.core.domain.event.PurchaseState;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class ItemAlreadyOwnedPredicate<T> implements Predicate<PurchaseEvent> {

    public static final ItemAlreadyOwnedPredicate INSTANCE = new ItemAlreadyOwnedPredicate();

    ItemAlreadyOwnedPredicate() {
    }

    @Override
    public final boolean test(PurchaseEvent it) {
        // A null event throws here, before its state is read.
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getState() == PurchaseState.ItemAlreadyOwned;
    }
}
