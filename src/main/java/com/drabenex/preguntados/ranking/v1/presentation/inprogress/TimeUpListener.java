/*
 * Reacts to the ViewModel's time-up event by asking RankingModuleV1 to refresh. The posted Boolean
 * is ignored, and one shared INSTANCE serves as the observer.
 */
package com.drabenex.preguntados.ranking.v1.presentation.inprogress;

import com.drabenex.preguntados.ranking.v1.RankingModuleV1;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TimeUpListener extends Lambda implements Function1 {

    public static final TimeUpListener INSTANCE = new TimeUpListener();

    public final void onTimeUp(Boolean it) {
        RankingModuleV1.INSTANCE.refresh();
    }

    @Override
    public Object invoke(Object it) {
        onTimeUp((Boolean) it);
        return Unit.INSTANCE;
    }

    TimeUpListener() {
        super(1);
    }
}
