/*
 * Predicate for connection streams that passes only events whose state is Connected. INSTANCE
 * holds no state, so one object serves every subscription that uses it.
 */
package com.drabenex.billingv2.core.domain.action.processor;

import com.drabenex.billingv2.core.domain.event.ConnectionEvent;
import com.drabenex.billingv2.core.domain.event.ConnectionEventState;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class ConnectedEventFilter<T> implements Predicate<ConnectionEvent> {
    public static final ConnectedEventFilter INSTANCE = new ConnectedEventFilter();

    @Override
    public final boolean test(ConnectionEvent it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getState() == ConnectionEventState.Connected;
    }
}
