/*
 * Scheduler hook that ignores its input and returns the trampoline scheduler; RxSchedulersRules
 * installs it as the RxAndroid main-thread scheduler handler.
 */
package com.drabenex.preguntados.rxextensions;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

final class TrampolineSchedulerFourth<T, R> implements Function<Scheduler, Scheduler> {
    public static final TrampolineSchedulerFourth INSTANCE = new TrampolineSchedulerFourth();

    TrampolineSchedulerFourth() {
    }

    @Override
    public final Scheduler apply(Scheduler it) {
        return Schedulers.trampoline();
    }
}
