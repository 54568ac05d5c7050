/*
 * A shared, stateless mapper that flips a Boolean; the availability check uses it to turn an
 * is-empty answer into an is-present answer.
 */
package com.drabenex.billingv2.infrastructure.service;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class BooleanNegator<T, R> implements Function<T, R> {
    public final boolean negate(Boolean it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // A null argument is rejected above, before unboxing.
        return !it.booleanValue();
    }

    @Override
    public Object apply(Object value) {
        return negate((Boolean) value);
    }

    public static final BooleanNegator INSTANCE = new BooleanNegator<>();
}
