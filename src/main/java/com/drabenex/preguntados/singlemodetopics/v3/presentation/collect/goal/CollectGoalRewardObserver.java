/*
 * Relays collected goal rewards to whoever subscribes. Every instance hands out the same static
 * PublishSubject, so notifyCollect on any instance reaches the subscribers of all of them.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.collect.goal;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward.Reward;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CollectGoalRewardObserver {

    private final Observable<Reward> observable;

    public CollectGoalRewardObserver() {
        observable = subject;
    }

    public final Observable<Reward> getObservable() {
        return observable;
    }

    public final void notifyCollect(Reward reward) {
        // A null reward throws here, before any subscriber sees it.
        Intrinsics.checkParameterIsNotNull(reward, "reward");
        subject.onNext(reward);
    }

    public static final Companion Companion = new Companion(null);
    /**
     * A PublishSubject keeps no past values, so a subscriber only gets rewards collected after it
     * subscribes.
     */
    private static final PublishSubject<Reward> subject = PublishSubject.create();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
