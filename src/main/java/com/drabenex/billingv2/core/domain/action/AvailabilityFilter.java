/*
 * A predicate over Boolean stream items that passes only true values; the item is cast to Boolean,
 * so any other type fails with a cast error.
 */
package com.drabenex.billingv2.core.domain.action;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class AvailabilityFilter<T> implements Predicate {
    public static final AvailabilityFilter INSTANCE = new AvailabilityFilter<>();

    @Override
    public boolean test(Object value) {
        Boolean available = (Boolean) value;
        this.requireAvailable(available);
        return available;
    }

    public final Boolean requireAvailable(Boolean it) {
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        return it;
    }
}
