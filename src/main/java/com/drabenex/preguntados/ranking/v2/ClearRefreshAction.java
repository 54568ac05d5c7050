package com.drabenex.preguntados.ranking.v2;

import l.f0.c.a;
import l.f0.d.n_2;
import l.y;

/**
 * Installed on unsubscribe, so a refresh after a fragment leaves does nothing instead of running
 * that fragment's function.
 */
final class ClearRefreshAction extends n_2 implements a<y> {
    public static final ClearRefreshAction INSTANCE = new ClearRefreshAction();

    ClearRefreshAction() {
        super(0);
    }

    @Override // l.f0.c.a
    public y invoke() {
        onClear();
        return y.a;
    }

    public final void onClear() {
    }
}
