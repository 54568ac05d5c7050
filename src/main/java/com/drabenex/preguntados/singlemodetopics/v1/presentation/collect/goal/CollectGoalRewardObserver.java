/*
 * Broadcasts collected goal rewards through one static PublishSubject. A reward passed to
 * notifyCollect on any instance reaches the subscribers of every instance's observable. A
 * subscriber only receives rewards emitted after it subscribes.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.collect.goal;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Reward;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class CollectGoalRewardObserver {
    public static final Companion Companion = new Companion();
    // Shared by all instances, so every observer sees every collect.
    private static final PublishSubject<Reward> subject;
    /**
     * Typed as Observable, so getObservable hands out no onNext method.
     */
    private final Observable<Reward> observable = subject;

    public static final class Companion {
        private Companion() {
        }
    }

    static {
        PublishSubject<Reward> created = PublishSubject.create();
        subject = created;
    }

    public final Observable<Reward> getObservable() {
        return this.observable;
    }

    public final void notifyCollect(Reward reward) {
        subject.onNext(reward);
    }
}
