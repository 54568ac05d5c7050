/*
 * Asks the ranking module to refresh each time the time-up live data emits; the emitted Boolean is
 * never read, so true and false both trigger a refresh.
 */
package com.drabenex.preguntados.ranking.v2.presentation.inprogress;

import com.drabenex.preguntados.ranking.v2.RankingModuleV2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TimeUpObserver extends Lambda implements Function1 {

    public static final TimeUpObserver INSTANCE = new TimeUpObserver();

    @Override
    public Object invoke(Object timeUp) {
        this.onTimeUp((Boolean) timeUp);
        return Unit.INSTANCE;
    }

    public final void onTimeUp(Boolean timeUp) {
        RankingModuleV2.INSTANCE.refresh();
    }

    TimeUpObserver() {
        super(1);
    }
}
