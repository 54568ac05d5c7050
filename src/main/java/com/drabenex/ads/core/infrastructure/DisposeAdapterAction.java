package com.drabenex.ads.core.infrastructure;

import f.g0.d.m;
import f.g0.d.n;
import f.y;

/**
 * Stateless action passed to forEachLink that disposes each link's adapter. One shared INSTANCE
 * serves all callers.
 */
final class DisposeAdapterAction extends n implements f.g0.c.b_2 {
    public static final DisposeAdapterAction INSTANCE;

    public final void disposeLink(ChainLink it) {
        m.b(it, "it");
        it.getAdapter().dispose();
    }

    public Object invoke(Object link) {
        this.disposeLink((ChainLink)link);
        return y.a;
    }

    DisposeAdapterAction() {
        super(1);
    }

    static {
        DisposeAdapterAction instance = new DisposeAdapterAction();
        INSTANCE = instance;
    }
}
