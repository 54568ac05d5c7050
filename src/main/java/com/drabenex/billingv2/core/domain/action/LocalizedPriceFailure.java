package com.drabenex.billingv2.core.domain.action;

import com.drabenex.billingv2.core.domain.exception.register.UnknownProductException;

import k.a.e0;
import k.a.g0;

import m.f0.d.m_2;

/**
 * Source that emits no value. Each observer receives UnknownProductException for the stored
 * product id.
 */
final class LocalizedPriceFailure<T> implements g0<String> {
    final String productId;

    LocalizedPriceFailure(String str) {
        this.productId = str;
    }

    @Override
    public final void b(e0<? super String> observer) {
        m_2.c(observer, "observer");
        observer.onError(new UnknownProductException(this.productId));
    }
}
