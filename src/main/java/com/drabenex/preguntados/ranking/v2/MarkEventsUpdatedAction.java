/*
 * Runs when the ranking events update chain completes and sets RankingModuleV2.isEventsUpdated.
 * That flag then makes shouldUpdateEvents depend on the capping check until close resets it.
 */
package com.drabenex.preguntados.ranking.v2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class MarkEventsUpdatedAction extends Lambda<Unit> implements Function0<Unit> {
    public static final MarkEventsUpdatedAction INSTANCE = new MarkEventsUpdatedAction();

    MarkEventsUpdatedAction() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        markEventsUpdated();
        return Unit.INSTANCE;
    }

    public final void markEventsUpdated() {
        RankingModuleV2.isEventsUpdated = true;
    }
}
