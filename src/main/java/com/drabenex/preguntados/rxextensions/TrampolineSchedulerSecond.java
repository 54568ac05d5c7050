/*
 * Scheduler hook that discards the given scheduler and returns the trampoline scheduler;
 * RxSchedulersRules installs it for the new-thread scheduler.
 */
package com.drabenex.preguntados.rxextensions;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

final class TrampolineSchedulerSecond<T, R> implements Function<Scheduler, Scheduler> {
    public static final TrampolineSchedulerSecond INSTANCE = new TrampolineSchedulerSecond();

    TrampolineSchedulerSecond() {
    }

    @Override
    public final Scheduler apply(Scheduler it) {
        return Schedulers.trampoline();
    }
}
