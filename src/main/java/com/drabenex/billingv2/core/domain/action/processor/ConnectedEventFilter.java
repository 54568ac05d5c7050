package com.drabenex.billingv2.core.domain.action.processor;

import com.drabenex.billingv2.core.domain.event.ConnectionEvent;
import com.drabenex.billingv2.core.domain.event.ConnectionEventState;

import k.a.l0.o_2;

import m.f0.d.m_2;

final class ConnectedEventFilter<T> implements o_2<ConnectionEvent> {
    public static final ConnectedEventFilter INSTANCE = new ConnectedEventFilter();

    @Override
    public final boolean test(ConnectionEvent it) {
        m_2.c(it, "it");
        // Lets through only Connected events. Disconnected and any other state are dropped.
        return it.getState() == ConnectionEventState.Connected;
    }
}
