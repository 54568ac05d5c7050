/*
 * A singleton no-argument Kotlin function that sets RankingModuleV1.isEventsEnabled to true;
 * updateEvents invokes it only after its whole chain completes, which makes later updateEvents
 * calls skip.
 */
package com.drabenex.preguntados.ranking.v1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EnableEventsAction extends Lambda implements Function0 {
    public static final EnableEventsAction INSTANCE = new EnableEventsAction();

    @Override
    public Object invoke() {
        this.enableEvents();
        return Unit.INSTANCE;
    }

    public final void enableEvents() {
        RankingModuleV1.isEventsEnabled = true;
    }

    EnableEventsAction() {
        super(0);
    }
}
