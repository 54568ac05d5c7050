/*
 * Filter predicate for RxJava streams that passes a connection event only when its state is
 * Disconnected. Callers share the single static instance because the class holds no state.
 */
package com.drabenex.billingv2.core.domain.action.processor;

import com.drabenex.billingv2.core.domain.event.ConnectionEvent;
import com.drabenex.billingv2.core.domain.event.ConnectionEventState;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class DisconnectedEventPredicate<T> implements Predicate<ConnectionEvent> {

    public static final DisconnectedEventPredicate INSTANCE = new DisconnectedEventPredicate();

    DisconnectedEventPredicate() {
    }

    @Override
    public final boolean test(ConnectionEvent it) {
        // A null event throws here, before its state is read.
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getState() == ConnectionEventState.Disconnected;
    }
}
