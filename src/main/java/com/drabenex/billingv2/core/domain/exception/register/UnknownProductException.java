package com.drabenex.billingv2.core.domain.exception.register;

import m.f0.d.m_2;

public final class UnknownProductException extends Throwable {

    /**
     * The product id becomes the message. Because this extends Throwable, catch (Exception e)
     * misses it.
     */
    public UnknownProductException(String product) {
        super(product);
        m_2.c(product, "product");
    }
}
