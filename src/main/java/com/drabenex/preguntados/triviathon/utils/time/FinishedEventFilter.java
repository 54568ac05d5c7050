package com.drabenex.preguntados.triviathon.utils.time;

import k.a.l0.o_2;

import m.f0.d.m_2;

/**
 * Lets only FINISHED events through. It holds no state, so one instance is shared.
 */
final class FinishedEventFilter<T> implements o_2<CountDownTimerEvent> {
    public static final FinishedEventFilter INSTANCE = new FinishedEventFilter();

    FinishedEventFilter() {
    }

    @Override
    public final boolean test(CountDownTimerEvent countDownTimerEvent) {
        m_2.c(countDownTimerEvent, "it");
        return countDownTimerEvent.getType() == CountDownTimerEventType.FINISHED;
    }
}
