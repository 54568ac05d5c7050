package com.drabenex.preguntados.ranking.v2;

import l.f0.c.a;
import l.f0.d.n_2;
import l.y;

/**
 * Initial value of onRefreshFunction, so refresh does nothing harmful before any fragment
 * registers.
 */
final class DefaultRefreshAction extends n_2 implements a<y> {
    public static final DefaultRefreshAction INSTANCE = new DefaultRefreshAction();

    DefaultRefreshAction() {
        super(0);
    }

    @Override // l.f0.c.a
    public y invoke() {
        onRefresh();
        return y.a;
    }

    public final void onRefresh() {
    }
}
