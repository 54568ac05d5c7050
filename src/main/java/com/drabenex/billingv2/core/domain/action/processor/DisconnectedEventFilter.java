package com.drabenex.billingv2.core.domain.action.processor;

import com.drabenex.billingv2.core.domain.event.ConnectionEvent;
import com.drabenex.billingv2.core.domain.event.ConnectionEventState;

import k.a.l0.o_2;

import m.f0.d.m_2;

final class DisconnectedEventFilter<T> implements o_2<ConnectionEvent> {
    public static final DisconnectedEventFilter INSTANCE = new DisconnectedEventFilter();

    @Override
    public final boolean test(ConnectionEvent it) {
        m_2.c(it, "it");
        // Lets through only Disconnected events. Connected and any other state are dropped.
        return it.getState() == ConnectionEventState.Disconnected;
    }
}
