package com.drabenex.preguntados.gacha.panel.shop;

import d.c.a.m.h_2;

/**
 * Always returns null. It holds no state, so one INSTANCE is shared.
 */
final class NullResultSupplier<T> implements h_2 {
    public static final NullResultSupplier INSTANCE = new NullResultSupplier<>();

    @Override
    public final Void get() {
        return null;
    }
}
