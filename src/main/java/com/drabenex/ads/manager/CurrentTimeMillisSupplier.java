package com.drabenex.ads.manager;

import h.g0.d.a0;
import h.g0.d.j_2;
import h.l0.c_2;

/**
 * A singleton clock handed to CachedAdManagerConfigurations. It reads System.currentTimeMillis(),
 * which is wall-clock time, so changing the device clock shifts cache timing.
 */
final class CurrentTimeMillisSupplier extends j_2 implements h.g0.c.a {
    public static final CurrentTimeMillisSupplier INSTANCE = new CurrentTimeMillisSupplier();

    @Override
    public Object invoke() {
        return Long.valueOf(invoke_2());
    }

    public final long invoke_2() {
        return System.currentTimeMillis();
    }

    CurrentTimeMillisSupplier() {
        super(0);
    }

    @Override
    public final String getName() {
        return "currentTimeMillis";
    }

    @Override
    public final c_2 getOwner() {
        return a0.a(System.class);
    }

    @Override
    public final String getSignature() {
        return "currentTimeMillis()J";
    }
}
