package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.viewmodel;

import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator;

import h.g0.c.l;
import h.g0.d.m;
import h.g0.d.n;
import h.y;

/**
 * Stateless, so one shared instance serves every factory call. It sets the placement on the
 * rewarded ad space built in WelcomeViewModelFactory.
 */
final class DailyQuestionPlacementConfigurator extends n implements l {
    public static final DailyQuestionPlacementConfigurator INSTANCE = new DailyQuestionPlacementConfigurator();

    DailyQuestionPlacementConfigurator() {
        super(1);
    }

    public final void invoke(FullscreenAdSpaceConfigurator $receiver) {
        m.b($receiver, "$receiver");
        $receiver.setPlacement("daily_question");
    }

    @Override
    public Object invoke(Object obj) {
        invoke((FullscreenAdSpaceConfigurator) obj);
        return y.a;
    }
}
