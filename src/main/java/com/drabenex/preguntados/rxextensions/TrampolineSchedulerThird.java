/*
 * Scheduler hook that discards the given scheduler and returns the trampoline scheduler;
 * RxSchedulersRules installs it for the computation scheduler.
 */
package com.drabenex.preguntados.rxextensions;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

final class TrampolineSchedulerThird<T, R> implements Function<Scheduler, Scheduler> {
    public static final TrampolineSchedulerThird INSTANCE = new TrampolineSchedulerThird();

    TrampolineSchedulerThird() {
    }

    @Override
    public final Scheduler apply(Scheduler it) {
        return Schedulers.trampoline();
    }
}
