package com.drabenex.preguntados.ranking.v2;

import l.f0.c.a;
import l.f0.d.n_2;
import l.y;

/**
 * Sets the static flag read by shouldUpdateEvents, so later updateEvents calls are skipped until
 * capping asks again or close resets it.
 */
final class MarkEventsUpdatedAction extends n_2 implements a<y> {
    public static final MarkEventsUpdatedAction INSTANCE = new MarkEventsUpdatedAction();

    MarkEventsUpdatedAction() {
        super(0);
    }

    @Override // l.f0.c.a
    public y invoke() {
        markEventsUpdated();
        return y.a;
    }

    public final void markEventsUpdated() {
        RankingModuleV2.isEventsUpdated = true;
    }
}
