package com.drabenex.billingv2.core.domain.action;

import com.drabenex.billingv2.core.domain.exception.register.UnknownProductException;

import k.a.o_2;
import k.a.q_2;

import m.f0.d.m_2;

/**
 * Source that emits no availability. Every observer receives UnknownProductException for the
 * stored product.
 */
final class UnknownProductAvailabilitySource<T> implements q_2<Boolean> {
    final String product;

    UnknownProductAvailabilitySource(String str) {
        this.product = str;
    }

    @Override
    public final void b(o_2<? super Boolean> observer) {
        m_2.c(observer, "observer");
        observer.onError(new UnknownProductException(this.product));
    }
}
