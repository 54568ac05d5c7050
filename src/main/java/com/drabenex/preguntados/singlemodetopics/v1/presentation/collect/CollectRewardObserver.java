/*
 * Broadcasts collected rewards through one process-wide PublishSubject, so a call to notifyCollect
 * on any instance reaches subscribers of every instance's observable.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.collect;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Reward;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CollectRewardObserver {

    public static final Companion Companion = new Companion(null);
    // Shared by all instances, so every observer sees every collected reward.
    private static final PublishSubject<Reward> rewardSubject;
    /**
     * Hands out the subject only as an Observable, so subscribers can listen but cannot emit; a
     * PublishSubject replays nothing, so subscribers see only rewards sent after they subscribe.
     */
    private final Observable<Reward> observable = rewardSubject;

    public final Observable<Reward> getObservable() {
        return observable;
    }

    public final void notifyCollect(Reward reward) {
        Intrinsics.checkNotNullParameter(reward, "reward");

        rewardSubject.onNext(reward);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    static {
        // Created once when the class loads, before any instance field copies it into observable.
        PublishSubject<Reward> subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "PublishSubject.create<Reward>()");
        rewardSubject = subject;
    }
}
