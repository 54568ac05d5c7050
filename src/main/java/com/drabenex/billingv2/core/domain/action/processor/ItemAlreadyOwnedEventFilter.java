/*
 * Predicate that keeps only purchase events in the ItemAlreadyOwned state, which the
 * pending-purchase processor uses as a trigger to consume outstanding purchases. INSTANCE is a
 * stateless shared object.
 */
package com.drabenex.billingv2.core.domain.action.processor;

import com.drabenex.billingv2.core.domain.event.PurchaseEvent;
import com.drabenex.billingv2.core.domain.event.PurchaseState;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class ItemAlreadyOwnedEventFilter<T> implements Predicate<PurchaseEvent> {
    public static final ItemAlreadyOwnedEventFilter INSTANCE = new ItemAlreadyOwnedEventFilter();

    @Override
    public final boolean test(PurchaseEvent it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getState() == PurchaseState.ItemAlreadyOwned;
    }
}
