/*
 * Scheduler hook that ignores the scheduler it receives and returns the trampoline scheduler;
 * RxSchedulersRules installs it for the io scheduler.
 */
package com.drabenex.preguntados.rxextensions;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

final class TrampolineSchedulerFirst<T, R> implements Function<Scheduler, Scheduler> {
    public static final TrampolineSchedulerFirst INSTANCE = new TrampolineSchedulerFirst();

    TrampolineSchedulerFirst() {
    }

    @Override
    public final Scheduler apply(Scheduler it) {
        return Schedulers.trampoline();
    }
}
